/*
 * Wraps a result listener so that a chosen location first collapses the map screen, and a
 * TripRequestHandler delegate keeps its location only while it handles the result.
 */
package de.talnolor.maps;

import de.talnolor.data.Location2;
import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.request.TripRequestHandler;

class PlannerLocationCallback implements ResultListener {
    final MapScreenFactory owner;
    private final ExpandableMapScreen screen;
    private TripRequestHandler progressListener;
    private ResultListener delegate;

    PlannerLocationCallback(MapScreenFactory owner, ResultListener delegate, ExpandableMapScreen screen) {
        this.owner = owner;
        this.delegate = delegate;
        this.screen = screen;

        // Any other delegate type gets no keep-location calls, because progressListener stays
        // null.
        if (delegate instanceof TripRequestHandler) {
            progressListener = (TripRequestHandler) delegate;
        }
    }

    @Override
    public void onResult(Location2 location, int location_id) {

        screen.setExpanded(false);

        if (progressListener != null) {
            progressListener.setKeepLocation(true);
        }

        delegate.onResult(location, location_id);

        if (progressListener != null) {
            // Reset after delivery, so the flag is true only during the delegate's call.
            progressListener.setKeepLocation(false);
        }
    }
}
