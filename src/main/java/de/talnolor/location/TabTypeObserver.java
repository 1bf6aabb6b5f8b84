/*
 * On every mode change, invalidates the activity's options menu so populateMenu runs again for the
 * newly selected tab. The mode value itself is not read.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class TabTypeObserver implements Observer<TabType> {
    final StationTableOverviewFragment fragment;

    TabTypeObserver(StationTableOverviewFragment stationTableOverviewFragment) {
        fragment = stationTableOverviewFragment;
    }

    @Override
    public void onChanged(@Nullable TabType mode) {
        fragment.getActivity().invalidateOptionsMenu();
    }
}
