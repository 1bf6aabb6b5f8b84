/*
 * Translates location service events into activity calls. A missing-provider error and a reset
 * both count as a disabled provider, and any other error counts as a failed locate. Each new fix
 * is unwrapped to a plain Location before it is passed on.
 */
package de.talnolor.ar;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

class ProviderListener implements LocationListener2
{
	final ARActivity activity;

	ProviderListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLocationError(LocationError error)
	{
		if (error == LocationError.ERR_NO_PROVIDER)
			this.activity.onProviderDisabled();
		else
			this.activity.onLocationFailed();
	}

	@Override
	public void onReset()
	{
		this.activity.onProviderDisabled();
	}

	@Override
	public void onLocationChanged(LocationFix location)
	{
		this.activity.onLocationUpdate(location.getLocation());
	}
}
