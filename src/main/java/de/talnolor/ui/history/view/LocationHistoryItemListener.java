/*
 * Location callback that stores the coordinates of a received fix as the item model's alternative
 * position, then redraws the location view from the model.
 */
package de.talnolor.ui.history.view;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.ui.viewmodel.HistoryItemViewModel;

class LocationHistoryItemListener implements LocationCallback {

    final LocationHistoryItemView view;
    final HistoryItemViewModel model;

    LocationHistoryItemListener(LocationHistoryItemView view, HistoryItemViewModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onLocation(@Nullable LocationFix fix) {
        // A null fix sets the alternative to null instead of keeping the previous position.
        model.setAlternative(fix != null ? fix.getLatLon() : null);
        // The location view may not exist yet; the model has already been updated before this
        // check.
        if (view.locationView != null) {
            view.locationView.updateFromViewModel();
        }
    }

}
