/*
 * Runs on the main thread once LocationLookupThread has resolved its target. It marks the resolved
 * location through the owner's selection handler and clears any coordinate selection. Then it
 * either shows a LocationFlyout, hides the marker's info window, or passes null to showFlyout when
 * no marker came back.
 */
package de.talnolor.maps.screen;

import de.talnolor.app.AppConfig2;
import de.talnolor.maps.flyout.LocationFlyout;
import de.talnolor.maps.overlay.MapItem;

class LocationLookupResultHandler implements Runnable {
    final LocationLookupThread task;

    LocationLookupResultHandler(LocationLookupThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        MapItem marker;
        // All three branches make the same showLocationMarker call; asVia is tested before
        // asDestination.
        if (task.asVia) {
            marker = task.owner.selectionHandler.showLocationMarker(task.resolvedLocation);
        } else if (task.asDestination) {
            marker = task.owner.selectionHandler.showLocationMarker(task.resolvedLocation);
        } else {
            marker = task.owner.selectionHandler.showLocationMarker(task.resolvedLocation);
        }
        // Runs whether or not a marker was returned.
        task.owner.selectCoordinate(null);
        if (marker != null) {
            // The app-wide flyout setting decides between a new flyout and only hiding the
            // marker's info window.
            if (!AppConfig2.getInstance().isUseMapFlyout()) {
                marker.hideInfoWindow();
            } else {
                /* create a new flyout for this location */
                task.owner.showFlyout(
                        new LocationFlyout(
                                task.owner.talnolorContext,
                                task.resolvedLocation,
                                task.owner,
                                task.owner.lastArea));
            }
        } else {
            // Reached when showLocationMarker returned null, for example when the lookup produced
            // no location.
            task.owner.showFlyout(null);
        }
    }
}
