/*
 * Click handler for the details screen's map button: it logs a tracking event, then has the screen
 * push a new map that shows the event.
 */
package de.talnolor.ui.events;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class ShowMapClickListener implements View.OnClickListener {
    final EventDetailsScreen details;

    ShowMapClickListener(EventDetailsScreen details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("events-detailmap-pressed", new TrackingParam[0]);
        details.showOnMap();
    }
}
