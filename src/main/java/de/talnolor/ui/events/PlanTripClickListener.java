/*
 * Click handler for the details screen's trip button: it logs a tracking event, then asks the
 * screen to plan a trip to the event.
 */
package de.talnolor.ui.events;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class PlanTripClickListener implements View.OnClickListener {
    final EventDetailsScreen details;

    PlanTripClickListener(EventDetailsScreen details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("events-plantrip-pressed", new TrackingParam[0]);
        details.planTrip();
    }
}
