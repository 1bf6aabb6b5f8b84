/*
 * Tracker callback for a fresh location request. Each outcome first releases the view model's
 * request id, then posts into locationState. A fix is posted as success, while an error or a reset
 * is posted as failure, and a reset carries no error.
 */
package de.talnolor.emergencycontact.gethelp;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;
import de.talnolor.location2.LocationUpdate;

class LocationResultHandler implements LocationListener2 {

    final GetHelpViewModel viewModel;

    LocationResultHandler(GetHelpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLocationError(LocationError locationError) {
        viewModel.locationService.removeRequest(viewModel.locationRequestId);
        viewModel.locationState.postValue(LocationUpdate.failure(locationError));
    }

    @Override
    public void onReset() {
        viewModel.locationService.removeRequest(viewModel.locationRequestId);
        viewModel.locationState.postValue(LocationUpdate.failure((LocationError) null));
    }

    @Override
    public void onLocationChanged(LocationFix locationFix) {
        viewModel.locationService.removeRequest(viewModel.locationRequestId);
        viewModel.locationState.postValue(LocationUpdate.success(locationFix));
    }
}
