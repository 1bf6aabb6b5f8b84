/*
 * Pull-to-refresh handler for the nearby screen: each swipe starts a new location request, which
 * in turn reloads the list.
 */
package de.talnolor.ui.screens;

import android.support.v4.widget.SwipeRefreshLayout;

class NearbyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NearbyLocationsScreen screen;

    NearbyRefreshListener(NearbyLocationsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        screen.requestLocation();
    }
}
