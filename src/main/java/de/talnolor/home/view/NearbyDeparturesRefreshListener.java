/*
 * Refresh hook for the nearby departures module that only records the refresh as a press through
 * trackPressed; it reloads nothing itself.
 */
package de.talnolor.home.view;

import de.talnolor.home.HomeRefreshListener;

/**
 * Tracks a refresh as a press
 */
class NearbyDeparturesRefreshListener implements HomeRefreshListener {

    final HomeModuleNearbyDeparturesView nearbyDeparturesView;

    NearbyDeparturesRefreshListener(HomeModuleNearbyDeparturesView nearbyDeparturesView) {
        this.nearbyDeparturesView = nearbyDeparturesView;
    }

    @Override
    public void refresh() {
        nearbyDeparturesView.trackPressed();
    }
}
