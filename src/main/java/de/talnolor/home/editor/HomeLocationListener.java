/*
 * Forwards location events to the home module adapter as a fix plus a result code. Errors map to
 * not found when the location is unavailable and to inactive for any other error. A reset maps to
 * timeout with no fix. firstUpdate stays true until the first fix has been delivered, so modules
 * can tell the initial result from later ones.
 */
package de.talnolor.home.editor;

import de.talnolor.home.view.LocationResult2;
import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

class HomeLocationListener implements LocationListener2 {
    final HomeScreenFragment home;
    boolean firstUpdate;

    HomeLocationListener(HomeScreenFragment talnolorHomeScreenFragment) {
        this.home = talnolorHomeScreenFragment;
        this.firstUpdate = true;
    }

    /*
     * (non-Javadoc)
     * @see de.talnolor.location2.LocationListener2#onLocationError(de.talnolor.location2.LocationError)
     */
    @Override
    public void onLocationError(LocationError error) {
        if (error == LocationError.ERR_NOT_AVAILABLE) {
            home.adapter.dispatchLocationFound(null, LocationResult2.ERROR_NOTFOUND, firstUpdate);
        } else {
            home.adapter.dispatchLocationFound(null, LocationResult2.ERROR_INACTIVE, firstUpdate);
        }
    }

    /*
     * (non-Javadoc)
     * @see de.talnolor.location2.LocationListener2#onReset()
     */
    @Override
    public void onReset() {
        home.adapter.dispatchLocationFound(null, LocationResult2.TIMEOUT, firstUpdate);
    }

    /*
     * (non-Javadoc)
     * @see de.talnolor.location2.LocationListener2#onLocationChanged(de.talnolor.location2.LocationFix)
     */
    @Override
    public void onLocationChanged(LocationFix lf) {
        home.adapter.dispatchLocationFound(lf, LocationResult2.FOUND, firstUpdate);
        // Cleared only after a fix, so errors and resets before it still report as first.
        firstUpdate = false;
    }

}
