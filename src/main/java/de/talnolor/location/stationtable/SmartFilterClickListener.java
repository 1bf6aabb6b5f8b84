/*
 * Logs the smart filter tracking event each time an item of the product filter bar is clicked,
 * whatever item or flags were passed.
 */
package de.talnolor.location.stationtable;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.ItemClickCallback;

class SmartFilterClickListener implements ItemClickCallback {
    final StationTableOverviewOptions owner;

    SmartFilterClickListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ViewGroup parent, View child, int activatedFlags) {
        TrackingManager.trackEvent("stationboard-overview-smartfilter-pressed");
    }
}
