/*
 * With location permission granted, feeds a current-position location into the station slot (code
 * 100) and disables the button until it is re-enabled; otherwise shows the permission snackbar.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.utils.LocationUtils;

class LocationClickListener implements View.OnClickListener {

	LocationClickListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onClick(View v) {
		if (fragment.locationResolver.isGranted()) {
			Location2 dep = LocationUtils.createCurrentPositionLocation(fragment.getContext());
			// Installed before onResult runs, wrapping optionsBuilder and the button that is to be
			// re-enabled.
			fragment.optionsBuilder.setCallback(new WeakResultCallback(fragment.optionsBuilder, fragment.currentPositionButton));
			fragment.optionsBuilder.onResult(dep, 100);
			// stays disabled until the result callback re-enables it
			fragment.currentPositionButton.setEnabled(false);
		} else {
			fragment.showLocationPermissionSnackbar();
		}
	}
}
