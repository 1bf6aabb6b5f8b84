/*
 * Plans a trip from the device's position only when fine location permission is granted and
 * location services are enabled. Otherwise it replaces the current screen with a start-location
 * search. LocationPickCallback puts the earlier screen back and then plans the trip from the
 * picked start.
 */
package de.talnolor.ui.history.actions;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

class TakeMeThereCheckedStrategy implements TakeMeThereStrategy
{
    final TakeMeThereAction outer;

    TakeMeThereCheckedStrategy(TakeMeThereAction outer)
    {
        this.outer = outer;
    }

    @Override
    public void onTakeMeThere(View itemView, Location2 location, String placeName)
    {
        FineLocationPermission permission = new FineLocationPermission(outer.context.getContext());

        // Both conditions must hold; if permission is granted but location is switched off, the
        // picker opens instead.
        if (permission.isGranted() && LocationServiceFactory.getService(outer.context.getContext()).isLocationEnabled())
        {
            // Start request from current location
            outer.sendRequest(outer.currentLocation(), location);
        }
        else
        {
            showStartPicker(location);
        }
    }

    private void showStartPicker(Location2 location)
    {
        // The current screen is remembered here so that LocationPickCallback can restore it once
        // the picker returns.
        TalnolorFragment previousScreen = outer.context.getFragmentStackManager().getFragment(false);
        LocationSearchFragment locationSearchFragment = new LocationSearchBuilder(outer.context.getContext(), previousScreen, new LocationPickCallback(this, previousScreen, location))
                .setHint(outer.context.getContext().getString(R.string.haf_hint_start))
                .build();

        // The search fragment replaces the current screen rather than being pushed on top of it.
        outer.context.getFragmentStackManager().replaceFragment(locationSearchFragment, null, null, 7);
    }
}
