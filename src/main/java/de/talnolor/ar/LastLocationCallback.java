/*
 * Forwards a cached location fix to the activity only when it is less than ten minutes (600,000
 * ms) old; a null fix or an older one is dropped silently.
 */
package de.talnolor.ar;

import android.location.Location;
import android.support.annotation.Nullable;

import de.talnolor.location2.LocationFix;

class LastLocationCallback implements de.talnolor.location2.LocationCallback
{
	final ARActivity activity;
	
	LastLocationCallback(ARActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLocation(@Nullable LocationFix location)
	{
		if (location != null)
		{
			Location lastLocation = location.getLocation();
		
            // Positions older than 10 minutes are discarded
			if (System.currentTimeMillis() - lastLocation.getTime() < 1000 * 60 * 10)
				activity.onLocationUpdate(lastLocation);
		}
	}
}
