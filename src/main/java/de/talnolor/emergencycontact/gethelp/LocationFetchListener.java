/*
 * Handles the answer to the view model's first location query. With no fix it starts a fresh
 * tracked request; otherwise the view model checks the fix's age before using it.
 */
package de.talnolor.emergencycontact.gethelp;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

class LocationFetchListener implements LocationCallback {

    final GetHelpViewModel viewModel;

    LocationFetchListener(GetHelpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLocation(@Nullable LocationFix locationFix) {
        if (locationFix == null) {
            viewModel.requestLocation();
        } else {
            viewModel.onLocationFetched(locationFix);
        }
    }
}
