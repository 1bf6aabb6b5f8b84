/*
 * Location updates for LocationSearchFragment: the coordinates of each fix go into its view model,
 * while errors and resets are ignored.
 */
package de.talnolor.ui.screens;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

class SearchResultListener implements LocationListener2 {
    final LocationSearchFragment screen;

    SearchResultListener(LocationSearchFragment locationSearchFragment) {
        this.screen = locationSearchFragment;
    }

    @Override // de.talnolor.location2.LocationListener2
    public void onLocationChanged(LocationFix fix) {
        // Each new fix overwrites the previous location in the view model.
        this.screen.viewModel.setLocation(fix.getLatLon());
    }

    @Override // de.talnolor.location2.LocationListener2
    public void onLocationError(LocationError error) {
    }

    @Override // de.talnolor.location2.LocationListener2
    public void onReset() {
    }
}
