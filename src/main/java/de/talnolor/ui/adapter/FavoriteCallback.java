/*
 * Called once a favorite location lookup finishes. A non-null fix stores its coordinate in the
 * row's view model and refreshes that row; a null fix changes nothing.
 */
package de.talnolor.ui.adapter;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.StationListItemViewModel;

class FavoriteCallback implements LocationCallback {
    final LocationAdapter adapter;
    final StationListItemViewModel viewModel;
    final LocationView locationView;


    FavoriteCallback(LocationAdapter adapter, StationListItemViewModel viewModel, LocationView locationView) {
        this.adapter = adapter;
        this.viewModel = viewModel;
        this.locationView = locationView;
    }

    @Override
    public void onLocation(@Nullable LocationFix location) {
        // A null fix leaves the row as it was built.
        if (location != null) {
            viewModel.setAlternative(location.getLatLon());
            locationView.updateFromViewModel();
        }
    }
}
