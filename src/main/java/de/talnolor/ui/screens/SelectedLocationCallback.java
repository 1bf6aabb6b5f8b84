/*
 * Passes every non-null location to onLocationSelected and drops null results. The request code is
 * ignored, so one instance serves dialogs and nearby screens alike.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

/**
 * Return the selected location
 *
 */
class SelectedLocationCallback implements ResultListener {

    final LocationSearchFragment fragment;

    SelectedLocationCallback(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Location2 location, int requestCode) {
        if (location != null) {
            fragment.onLocationSelected(location);
        }
    }
}
