package de.talnolor.ui.notification.push;

import android.view.View;

/**
 * The ClickListener for the delete Button
 */
class RefreshClickListener implements View.OnClickListener {
    final PushSubscribeScreen screen;

    RefreshClickListener(PushSubscribeScreen subscribeScreen) {
        screen = subscribeScreen;
    }

    @Override
    public void onClick(View v) {
        // This only delegates to deleteSubscription on the subscribe screen. No request starts here.
        screen.deleteSubscription();
    }
}
