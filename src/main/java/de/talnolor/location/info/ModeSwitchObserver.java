package de.talnolor.location.info;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.Location2;
import de.talnolor.utils.ContextUtils;

class ModeSwitchObserver implements Observer<Location2> {
    final LocationInfoFragment owner;

    ModeSwitchObserver(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Location2 location) {
        // With ContextUtils.trackingFlag set, only the tablet map panel refreshes; otherwise the
        // map screen drops the old marker and places one for the new location.
        if (ContextUtils.trackingFlag) {
            owner.requireTabletMaps().refresh();
        } else {
            owner.detachMap(owner.mapScreen);
            owner.attachMap(owner.mapScreen);
        }
    }
}
