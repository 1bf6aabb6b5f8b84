/*
 * Stores the grouped display setting on the fragment, with null counting as false, then logs the
 * combined display mode through trackDisplayMode.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class GroupedModeObserver implements Observer<Boolean> {
    final StationTableFragment fragment;

    GroupedModeObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean grouped) {
        this.fragment.groupedMode = grouped != null ? grouped : false;
        fragment.trackDisplayMode();
    }
}
