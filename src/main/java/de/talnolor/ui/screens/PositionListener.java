package de.talnolor.ui.screens;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

/**
 * Position listener that is called whenever a new position is known
 *
 */
class PositionListener implements LocationListener2 {

    final LocationSearchFragment fragment;

    PositionListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resets and errors are ignored; the adapter keeps its last position.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onLocationChanged(LocationFix location) {
        // Every continuous fix cancels the pending one-shot request, if one is set, and then
        // replaces the adapter's position.
        if (fragment.positionCancel != null) {
            /*
             * stop the pending request for the current position
             */
            fragment.positionCancel.cancel();
        }

        /*
         * hand over the last position we received
         */
        fragment.resultsAdapter.setJourney(location.getLatLon());
    }

    @Override
    public void onLocationError(LocationError error) {
    }
}
