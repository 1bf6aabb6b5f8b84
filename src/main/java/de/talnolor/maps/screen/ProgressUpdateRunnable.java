/*
 * Switches the station list between loading and result display on the main thread.
 */
package de.talnolor.maps.screen;

import android.view.View;

import de.talnolor.utils.ViewUtils;

class ProgressUpdateRunnable implements Runnable {

    final StationListFragment fragment;

    final boolean loading;

    ProgressUpdateRunnable(StationListFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public void run() {
        fragment.emptyView.setProgressMode(loading);
        // While loading, the empty view shows progress and the list is hidden; afterwards an empty
        // adapter shows only the empty view, and three items show only the list.
        ViewUtils
                .setVisibleOrGone(fragment.emptyView, loading || fragment.listView.getAdapter().getCount() == 0);
        fragment.listView.setVisibility(
                loading || fragment.listView.getAdapter().getCount() <= 0 ? View.GONE
                        : View.VISIBLE);
    }
}
