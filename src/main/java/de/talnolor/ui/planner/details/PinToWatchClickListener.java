/*
 * On click, tracks the press and sends the page's current connection through the wear data sender.
 * PinToWatchCallback reports success with a snackbar and failure with a toast.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.wear.WearDataSender;

/**
 * Pins the connection on a paired watch.
 */
class PinToWatchClickListener implements View.OnClickListener {

    final ConnectionPage page;

    PinToWatchClickListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        TrackingManager.trackEvent("pin2watch-pressed");
        WearDataSender.getInstance()
                .sendDashboardConnection(page.connection, new PinToWatchCallback(this));
    }
}
