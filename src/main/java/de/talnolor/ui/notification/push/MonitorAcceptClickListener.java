/*
 * Accepts the monitoring-flags screen: the checked boxes are written into its connection options
 * first, then the parent screen is shown again with 9 as third argument.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

/**
 * the ClickListener for sending the new options to the Server
 */
class MonitorAcceptClickListener implements View.OnClickListener {
    final PushMonitorFlagsScreen screen;

    MonitorAcceptClickListener(PushMonitorFlagsScreen lowloadFlagsScreen) {
        screen = lowloadFlagsScreen;
    }

    @Override
    public void onClick(View v) {
        PushSubscribeViews.saveMonitorFlags(screen.getContext(), screen.connection, screen.checkBoxes);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.parent, screen.parent, 9);
    }
}
