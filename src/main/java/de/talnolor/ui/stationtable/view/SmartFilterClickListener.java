/*
 * Records a tracking event whenever an item of the product filter bar is clicked; the clicked
 * position and views do not affect the event.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.ItemClickCallback;

class SmartFilterClickListener implements ItemClickCallback {
    final StationTableQuickInputPanel owner;

    SmartFilterClickListener(StationTableQuickInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        TrackingManager.trackEvent("stationboard-smartfilter-pressed");
    }
}
