/*
 * Receives location fixes for NearbyDeparturesFragment and stores each one as the view model's
 * alternative point, passing null when there is no fix. It then redraws the location head from the
 * view model when that view exists.
 */
package de.talnolor.home.editor;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

class LocationChangeListener implements LocationCallback
{
    final NearbyDeparturesFragment fragment;

    LocationChangeListener(NearbyDeparturesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(@Nullable LocationFix location)
    {
        fragment.viewModel.setAlternative(location == null ? null : location.getLatLon());
        if (fragment.locationHead != null)
        {
            fragment.locationHead.updateFromViewModel();
        }
    }
}
