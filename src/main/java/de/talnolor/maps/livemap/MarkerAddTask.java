/*
 * Runs through owner.handler to put a marker on the map for a new journey found by LiveMapFetcher.
 * It adds and styles the overlay, rotates it by the connection's total count, sets its highlight
 * and visibility, and records it in owner.markers under the journey key.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.ConnectionResult;

import de.talnolor.maps.overlay.MapItem;

class MarkerAddTask implements Runnable {
    final LiveMapFetcher fetcher;

    final de.talnolor.maps.MapItem markerModel;

    final ConnectionResult departure;

    final boolean selected;

    final String locationKey;

    MarkerAddTask(LiveMapFetcher mapFetcher, de.talnolor.maps.MapItem markerModel, ConnectionResult con, boolean selected, String refId) {
        this.fetcher = mapFetcher;
        this.markerModel = markerModel;
        this.departure = con;
        this.selected = selected;
        this.locationKey = refId;
    }

    @Override
    public void run() {
        // If the map is disabled or the fragment is not added, nothing is added and no entry is
        // recorded.
        if (fetcher.owner.isMapEnabled() && fetcher.owner.projection.getFragment().isAdded()) {
            MapItem markerOverlay = fetcher.owner.projection.addMarkerOverlay(markerModel);
            fetcher.owner.updateMarkerStyle(markerOverlay);
            markerOverlay.setRotation(fetcher.owner.compassIndexToAngle(departure.getTotalCount()));
            markerOverlay.setHighlighted(selected, fetcher.owner.app.getContext());
            // Hidden while the flyout is open unless this is the selected journey.
            markerOverlay.setVisible(!(fetcher.owner.flyoutOpen && (fetcher.owner.selectedId == null || !fetcher.owner.selectedId.equals(
                    locationKey))));
            fetcher.owner.markers.put(locationKey, markerOverlay);
        }
    }
}
