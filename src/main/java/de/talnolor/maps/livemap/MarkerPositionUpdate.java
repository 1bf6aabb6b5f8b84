/*
 * Runs through owner.handler to apply one position computed by MarkerPositionLoop. It moves and
 * rotates the marker, highlights it if its journey is selected, sets visibility and restyles it.
 * For the selected journey it then passes the marker stored under selectedId to followController.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.maps.overlay.MapItem;

class MarkerPositionUpdate implements Runnable {
    final MarkerPositionLoop updater;

    final MapItem marker;

    final GeoPoint position;

    final int index;

    final ConnectionResult entry;

    MarkerPositionUpdate(MarkerPositionLoop markerUpdate, MapItem marker, GeoPoint position, int compassIndex, ConnectionResult con) {
        this.updater = markerUpdate;
        this.marker = marker;
        this.position = position;
        this.index = compassIndex;
        this.entry = con;
    }

    @Override
    public void run() {
        marker.setPosition(position);
        marker.setRotation(updater.owner.compassIndexToAngle(index));
        // The key is derived again from the connection rather than taken from the map entry.
        String refId = LiveMapController.getJourneyKey(updater.owner, entry);
        boolean isSelected = updater.owner.selectedId != null && updater.owner.selectedId.equals(refId);
        marker.setHighlighted(isSelected, updater.owner.app.getContext());
        // Visible when the flyout is closed, or when this is the selected journey.
        marker.setVisible(!updater.owner.flyoutOpen || (updater.owner.selectedId != null && updater.owner.selectedId.equals(refId)));
        updater.owner.updateMarkerStyle(marker);

        if (isSelected) {
            updater.owner.followController.updateFromEvent(updater.owner.markers.get(updater.owner.selectedId));
        }
    }
}
