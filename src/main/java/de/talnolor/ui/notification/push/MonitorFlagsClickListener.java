/*
 * Opens the monitor-flag screen for the shared subscription when the type button is clicked.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class MonitorFlagsClickListener implements View.OnClickListener {
    final PushIntervalScreen screen;

    MonitorFlagsClickListener(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A new PushMonitorFlagsScreen is built on each click and replaces the one held in
        // monitorFlagsDialog. It is pushed with the interval screen and 7 as the other arguments.
        screen.monitorFlagsDialog = new PushMonitorFlagsScreen(
                screen.talnolorContext, screen, screen.subscription);
        screen.talnolorContext.getFragmentStackManager()
                .pushFragmentAt(screen.monitorFlagsDialog, screen,
                        7);
    }
}
