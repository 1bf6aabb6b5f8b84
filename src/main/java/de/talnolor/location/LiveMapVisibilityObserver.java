/*
 * Reacts to the live map flag. The action bar swaps between its map and list entries, and the
 * fragment attaches or removes its live map screen. Null counts as false, so it hides the map.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class LiveMapVisibilityObserver implements Observer<Boolean> {

    final StationTableOverviewFragment fragment;

    LiveMapVisibilityObserver(StationTableOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean fullscreenMode) {
        fragment.actionBar.setMapListMode(fullscreenMode != null ? fullscreenMode : false);
        if (fullscreenMode != null && fullscreenMode){
            fragment.showLiveMap();
        } else {
            fragment.hideLiveMap();
        }
    }
}
