/*
 * Applies the accumulated product selection to the options overlay. Any non-zero value switches
 * the action bar's filter icon to active. It then invalidates the activity's options menu so the
 * changed icon is shown. Null counts as 0.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SelectedProductsObserver implements Observer<Integer> {
    final StationTableOverviewFragment fragment;

    SelectedProductsObserver(StationTableOverviewFragment stationTableOverviewFragment) {
        fragment = stationTableOverviewFragment;
    }

    @Override
    public void onChanged(@Nullable Integer requestResult) {
        final int count = (requestResult != null ? requestResult : 0);

        fragment.optionsOverlay.setSelectedProducts(count);
        fragment.actionBar.setFilterActive(count != 0);
        fragment.getActivity().invalidateOptionsMenu();
    }
}
