package de.talnolor.ui.screens;

import android.support.annotation.Nullable;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationService;

/**
 * Callback that receives the current position
 *
 */
class PositionCallback implements LocationCallback {

    final LocationSearchFragment fragment;
    final LocationService locationManager;

    PositionCallback(LocationSearchFragment fragment, LocationService locationManager) {
        this.fragment = fragment;
        this.locationManager = locationManager;
    }

    /**
     * The continuous request is added whether or not a fix arrived, so updates start either way.
     * positionRequest is read from the fragment at call time.
     */
    @Override
    public void onLocation(@Nullable LocationFix location) {
        // A missing fix leaves the adapter's position untouched.
        if (location != null) {
            /*
             * hand over the last position we received
             */
            fragment.resultsAdapter.setJourney(location.getLatLon());
        }

        /*
         * enable the request after the position has been set
         */
        locationManager.addLocationTracker(fragment.positionRequest);
    }
}
