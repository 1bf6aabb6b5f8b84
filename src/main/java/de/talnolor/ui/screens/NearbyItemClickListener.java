/*
 * Forwards a tapped nearby location to the fragment's ResultListener, with the fragment's
 * searchType as request code, and records a tracking event.
 */
package de.talnolor.ui.screens;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.data.Location2;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyLocationsFragment fragment;

    NearbyItemClickListener(NearbyLocationsFragment nearbyLocationsFragment) {
        this.fragment = nearbyLocationsFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position is used as an index into the adapter's current location list.
        Location2 loc = this.fragment.adapter.getLocations().get(position);
        if (this.fragment.callback != null) {
            this.fragment.callback.onResult(loc, this.fragment.searchType);
        }
        // The event is recorded even when no callback is set.
        TrackingManager.trackEvent("nearby-station-selected", new TrackingParam[0]);
    }
}
