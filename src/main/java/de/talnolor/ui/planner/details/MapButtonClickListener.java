package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.tracking.TrackingManager;

/**
 * Shows the map when the map button is clicked.
 */
class MapButtonClickListener implements View.OnClickListener {

    final ConnectionPage page;

    MapButtonClickListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Tracks the same "map-pressed" event as the map menu entry before showing the map.
        TrackingManager.trackEvent("map-pressed");
        page.showMap(true);
    }
}
