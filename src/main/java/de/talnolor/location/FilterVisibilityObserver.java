/*
 * Mirrors a boolean flag onto the action bar's options entry. True adds the options menu entry,
 * and false or null removes it through StationTableActionBar.setOptionsChecked.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class FilterVisibilityObserver implements Observer<Boolean> {

    final StationTableOverviewFragment fragment;

    FilterVisibilityObserver(StationTableOverviewFragment stationTableOverviewFragment) {
        fragment = stationTableOverviewFragment;
    }

    @Override
    public void onChanged(@Nullable Boolean visibilityFlag) {
        fragment.actionBar.setOptionsChecked(visibilityFlag != null ? visibilityFlag : false);
    }
}
