/*
 * Opens the tariff screen for the current header location by pushing a new TariffFragment onto the
 * owner's navigator at the primary target with code 7; without a location the click does nothing.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.tariff.TariffFragment;

class TariffClickListener implements View.OnClickListener {
    final LocationInfoFragment owner;

    TariffClickListener(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Location2 currentLocation = owner.screenModel.getHeaderData().getValue();
        if (currentLocation != null) {
            TariffFragment fragment = new TariffFragment(owner.talnolorContext, owner.primaryTarget, currentLocation);
            owner.requireNavigator().pushFragmentAt(fragment, owner.primaryTarget, 7);
        }
    }
}
