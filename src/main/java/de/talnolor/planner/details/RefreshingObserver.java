/*
 * Mirrors the details view model's loading flag onto the swipe refresh spinner. Null counts as not
 * loading, and nothing happens when the fragment has no refresh layout.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class RefreshingObserver implements Observer<Boolean> {
    final ConnectionDetailsFragment fragment;

    RefreshingObserver(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean isRefreshing) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(isRefreshing != null ? isRefreshing : false);
        }
    }
}
