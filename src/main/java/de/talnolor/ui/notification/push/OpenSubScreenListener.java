package de.talnolor.ui.notification.push;

import android.view.View;

/**
 * the ClickListener for the channel-subscriptions
 */
class OpenSubScreenListener implements View.OnClickListener {

    final PushSubscribeScreen screen;

    OpenSubScreenListener(PushSubscribeScreen subscribeScreen) {
        screen = subscribeScreen;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces channelScreen with a new ChannelSelectionFragment built over the
        // current screen.subscription.
        screen.channelScreen = new ChannelSelectionFragment(screen.talnolorContext, screen, screen.subscription);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.channelScreen, screen, 7);
    }
}
