package de.talnolor.ui.planner.details;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refreshes the current connection when the swipe refresh is triggered.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ConnectionPage page;

    RefreshListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        // Same refresh as the refresh menu entry.
        page.refresh();
    }
}
