/*
 * Passes each location fix, null included, from the location service to the dial screen's
 * take-me-there view model.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

class LocationChangeForwarder implements LocationCallback
{
	final DialRequestFragment fragment;

	LocationChangeForwarder(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLocation(@Nullable LocationFix location)
	{
		fragment.plannerContext.getTakeMeThereViewModel().updateLocation(location);
	}
}
