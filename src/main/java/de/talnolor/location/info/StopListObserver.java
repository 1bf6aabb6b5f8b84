/*
 * Reloads the network map plans whenever the header location changes. The lookup is keyed by the
 * location's id number as a string, so 42 becomes "42", and by "0" when the location is null. The
 * plans found replace the owner's map adapter items.
 */
package de.talnolor.location.info;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.Location2;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.maps.livemap.NetworkMapManager;

import java.util.List;

class StopListObserver implements Observer<Location2> {
    final LocationInfoFragment owner;

    StopListObserver(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Location2 location) {
        List<OfflineTileSet> plans;
        if (location != null) {
            plans = NetworkMapManager.getPlans(owner.getContext(), null, String.valueOf(location.getIdNumber()));
        } else {
            plans = NetworkMapManager.getPlans(owner.getContext(), null, "0");
        }
        owner.mapAdapter.setItems(plans);
    }
}
