/*
 * Runs through owner.handler for a marker outside the view or with a disabled product. The
 * selected journey is kept; otherwise its route goes to projection.selectJourney and its key
 * leaves owner.markers, with no check that the fragment is added.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.ConnectionResult;

class StaleMarkerRemoveTask implements Runnable {
    final MarkerPositionLoop updater;

    final ConnectionResult entry;

    final String locationKey;

    StaleMarkerRemoveTask(MarkerPositionLoop markerUpdate, ConnectionResult con, String refId) {
        this.updater = markerUpdate;
        this.entry = con;
        this.locationKey = refId;
    }

    @Override
    public void run() {
        if (updater.owner.selectedId != null && updater.owner.selectedId.equals(LiveMapController.getJourneyKey(
                updater.owner, entry))) {
            return;
        }

        updater.owner.projection.selectJourney(entry);
        updater.owner.markers.remove(locationKey);
    }
}
