package de.talnolor.ui.notification.push;

import android.view.View;

/**
 * the ClickListener for the monitor button
 */
class OpenMonitorScreenListener implements View.OnClickListener {
    final PushSubscribeScreen screen;

    OpenMonitorScreenListener(PushSubscribeScreen subscribeScreen) {
        screen = subscribeScreen;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces any earlier monitorFlagsScreen with a fresh PushMonitorFlagsScreen
        // working on the screen's own subscription object.
        screen.monitorFlagsScreen = new PushMonitorFlagsScreen(screen.talnolorContext, screen, screen.subscription);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.monitorFlagsScreen, screen, 7);
    }
}
