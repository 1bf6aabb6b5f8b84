package de.talnolor.ui.draganddrop.fragment;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.TripResultHandler;

/**
 * Provider for displaying a {@link Location2} on a map.
 */
public class LocationMapper {

    private TripResultHandler mapController;

    public LocationMapper(TripResultHandler mapController) {
        this.mapController = mapController;
    }

    /**
     * Shows a location on a map.
     * @param shown The location to show.
     */
    public void showLocation(Location2 shown) {
        // Every location is forwarded with the same second argument, whichever list it came from.
        mapController.onResult(shown, 10000);
    }
}
