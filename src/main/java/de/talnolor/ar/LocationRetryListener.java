/*
 * Dialog button handler that reruns the station load for the location it was built with, not for
 * the location the activity holds when the button is clicked.
 */
package de.talnolor.ar;

import android.content.DialogInterface;
import android.location.Location;

class LocationRetryListener implements DialogInterface.OnClickListener
{
	final ARActivity activity;
	final Location location;

	public LocationRetryListener(ARActivity activity, Location location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.loadStations(this.location);
	}
}
