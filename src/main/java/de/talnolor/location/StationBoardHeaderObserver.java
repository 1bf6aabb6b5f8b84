/*
 * Refreshes the shared location info from each new station board result and republishes it through
 * selectedStation. It republishes even when locationInfo is null.
 */
package de.talnolor.location;

import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Leg;
import de.talnolor.data.Resource;

class StationBoardHeaderObserver implements android.arch.lifecycle.Observer<Resource<ConnectionList>> {

    final LocationViewModel owner;

    StationBoardHeaderObserver(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Resource<ConnectionList> resource) {
        if (owner.locationInfo != null) {
            // A missing resource or empty data still reloads the lines, with null data.
            owner.locationInfo.setLines(resource != null ? resource.data : null, "StationBoardHeader", "StationBoardHeaderInfo");
            // Only for location type 99 with at least one entry is the product set, from the
            // location of the first entry's section.
            if (owner.locationInfo.getLocation().getType() == 99 && resource != null && resource.data != null && resource.data.getEntryCount() > 0) {
                Leg leg = resource.data.getEntry(0).getSection();
                owner.locationInfo.setProduct(leg.getLocation());
            }
        }
        owner.selectedStation.setValue(owner.locationInfo);
    }

}
