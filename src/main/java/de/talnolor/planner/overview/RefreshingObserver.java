/*
 * Mirrors the loading flag onto the pull-to-refresh spinner. Null counts as not refreshing, and
 * nothing happens before the layout exists.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class RefreshingObserver implements Observer<Boolean> {

    final OverviewFragment fragment;

    RefreshingObserver(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean resource) {
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(resource != null ? resource : false);
        }
    }
}
