/*
 * Binds each selected station's view model to the location head view. It then asks a
 * TimedRequestProvider for a location fix. The LocationInfoCallback it passes updates that same
 * view model and redraws the view. Null values are ignored, so the view keeps what it showed.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.location.info.LocationLinesViewModel;
import de.talnolor.ui.view.LocationView;
import de.talnolor.utils.TimedRequestProvider;

class LocationHeadObserver implements Observer<LocationLinesViewModel> {
    final StationTableOverviewFragment fragment;
    final LocationView locationView;

    LocationHeadObserver(StationTableOverviewFragment fragment, LocationView locationView) {
        this.fragment = fragment;
        this.locationView = locationView;
    }

    @Override
    public void onChanged(@Nullable LocationLinesViewModel locationViewModel) {
        if (locationViewModel != null) {
            locationView.setViewModel(locationViewModel);
            TimedRequestProvider provider = new TimedRequestProvider(fragment.getContext());
            provider.sendRequest(new LocationInfoCallback(this, locationViewModel));
        }
    }
}
