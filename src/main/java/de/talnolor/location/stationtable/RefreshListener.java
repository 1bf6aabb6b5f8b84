package de.talnolor.location.stationtable;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Handle pull-to-refresh on swipe.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Fragment.
     */
    final StationTableFragment fragment;

    /**
     * Create a new listener.
     * @param fragment Fragment to refresh.
     */
    RefreshListener(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Refresh was triggered (by swipe).
     */
    @Override
    public void onRefresh() {
        // A swipe goes through the same refresh path as the refresh menu item.
        fragment.refreshNow();
    }

}
