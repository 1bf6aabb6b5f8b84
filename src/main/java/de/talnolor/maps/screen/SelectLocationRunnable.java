/*
 * Main-thread task that marks a location and can also open its flyout.
 */
package de.talnolor.maps.screen;

import de.talnolor.data.Location2;
import de.talnolor.maps.flyout.LocationFlyout;

class SelectLocationRunnable implements Runnable {
    final BasicMapScreen owner;
    final Location2 location;

    final boolean showFlyout;

    SelectLocationRunnable(BasicMapScreen screen, Location2 location2, boolean showFlyout) {
        this.owner = screen;
        this.location = location2;
        this.showFlyout = showFlyout;
    }

    @Override
    public void run() {
        // A marker is always shown, even when showFlyout is false.
        owner.selectionHandler.showLocationMarker(location);
        owner.selectionHandler.showFootwalkSection(null);

        if (showFlyout) {
            // This flyout is built without the screen's lastArea, unlike those in
            // MapSelectionListener and LocationLookupResultHandler.
            owner.showFlyout(new LocationFlyout(owner.talnolorContext, location, owner));
        }
    }
}
