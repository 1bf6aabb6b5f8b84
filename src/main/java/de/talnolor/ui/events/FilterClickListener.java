/*
 * Toggles the fragment's filter panel on each tap of the filter button, using filterVisible as the
 * current state, and tracks the press.
 */
package de.talnolor.ui.events;

import android.view.View;

import de.talnolor.tracking.TrackingManager;

class FilterClickListener implements View.OnClickListener {
    final EventOverviewFragment fragment;

    FilterClickListener(EventOverviewFragment eventOverviewFragment) {
        fragment = eventOverviewFragment;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("events-categorypicker-pressed");
        fragment.setFilterVisible(!fragment.filterVisible);
    }

}
