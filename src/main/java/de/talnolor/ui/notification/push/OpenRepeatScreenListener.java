/*
 * Opens a new repeat screen on each click, built over the subscribe screen's own subscription
 * object so weekday changes land there, and keeps it in repeatScreen.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

/**
 * The Click-Listener for the Repeat Button
 */
class OpenRepeatScreenListener implements View.OnClickListener {
    final PushSubscribeScreen screen;

    OpenRepeatScreenListener(PushSubscribeScreen subscribeScreen) {
        screen = subscribeScreen;
    }

    @Override
    public void onClick(View v) {
        screen.repeatScreen = new RepeatScreen(screen.talnolorContext, screen, screen.subscription);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.repeatScreen, screen, 7);
    }
}
