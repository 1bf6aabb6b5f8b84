package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.net.PushApi;

/**
 * The ClickListener for the accept Button
 */
class ConfirmClickListener implements View.OnClickListener {
    final PushSubscribeScreen screen;

    ConfirmClickListener(PushSubscribeScreen subscribeScreen) {
        screen = subscribeScreen;
    }

    @Override
    public void onClick(View v) {
        // The screen's saveSubscription is reached only through runIfUserHasAgreed, via RefreshRunnable.
        PushApi.runIfUserHasAgreed(screen.getContext(), new RefreshRunnable(this));
    }
}
