/*
 * Converts each location update into LiveData of a resolved result for switchMap. Locating and
 * failure updates produce an immediate locating or error result. A successful fix goes to the
 * resolver, and the resolver's own LiveData is returned, so the place lookup flows straight
 * through.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import de.talnolor.location2.LocationResult2;
import de.talnolor.location2.LocationState;
import de.talnolor.location2.LocationUpdate;

class LocationStateMapper implements Function<LocationUpdate, LiveData<LocationResult2>> {

    final GetHelpViewModel viewModel;

    LocationStateMapper(GetHelpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<LocationResult2> apply(LocationUpdate state) {
        MutableLiveData<LocationResult2> geoState = new MutableLiveData<>();

        if (state == null) {
            // A null update gives LiveData with no value, so nothing further downstream changes.
            return geoState;
        }

        if (state.getState() == LocationState.LOCATING) {
            geoState.postValue(LocationResult2.locating());
        } else if (state.getState() == LocationState.SUCCESS && state.getFix() != null) {
            return viewModel.geoLocator.locateLiveData(state.getFix().getLatLon());
        } else {
            // Also reached by a success that carries no fix.
            geoState.postValue(LocationResult2.error());
        }
        return geoState;
    }
}
