/*
 * Receives the result of the timed location request started by TariffFragment. On a non-null fix
 * it stores the position as the view model's alternative coordinates and redraws the fragment's
 * location view; a null fix is ignored.
 */
package de.talnolor.tariff;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.ui.viewmodel.StopItemViewModel;

class TariffLocationListener implements LocationCallback
{

    final TariffFragment fragment;
    final StopItemViewModel viewModel;

    TariffLocationListener(TariffFragment fragment, StopItemViewModel viewModel)
    {

        this.fragment = fragment;
        this.viewModel = viewModel;
    }


    @Override
    public void onLocation(@Nullable LocationFix location)
    {
        if (location != null)
        {
            this.viewModel.setAlternative(location.getLatLon());

            // The fragment's view may not exist yet, so it is checked before the redraw.
            if (this.fragment.locationView != null)
            {
                this.fragment.locationView.updateFromViewModel();
            }
        }
    }

}
