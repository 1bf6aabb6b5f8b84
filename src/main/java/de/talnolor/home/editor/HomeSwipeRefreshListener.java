/*
 * Handles the swipe gesture by restarting location tracking and ending the spinner at once, so the
 * indicator does not wait for new results.
 */
package de.talnolor.home.editor;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeScreenFragment home;

    HomeSwipeRefreshListener(HomeScreenFragment talnolorHomeScreenFragment) {
        this.home = talnolorHomeScreenFragment;
    }

    @Override
    public void onRefresh() {
        home.startLocationUpdates();
        if (home.refreshLayout != null) {
            home.refreshLayout.setRefreshing(false);
        }
    }
}
