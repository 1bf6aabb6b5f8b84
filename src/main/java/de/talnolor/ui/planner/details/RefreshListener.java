package de.talnolor.ui.planner.details;

import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.ui.view.SortChangeListener;

/**
 * Made for a ConnectionPage, it refreshes the current connection when the swipe refresh is
 * triggered. Made for a ConnectionOverviewScreen, it refreshes the overview when the sort mode
 * changes.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, SortChangeListener {

    final ConnectionPage page;
    final ConnectionOverviewScreen owner;

    RefreshListener(ConnectionPage page) {
        this.page = page;
        this.owner = null;
    }

    RefreshListener(ConnectionOverviewScreen owner) {
        this.page = null;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Same refresh as the refresh menu entry.
        page.reload();
    }

    @Override
    public void onSortChanged() {
        // The sort mode is applied first so the matrix and tabs refresh in the new order.
        owner.applySortMode();
        owner.onMatrixRefreshed();
        owner.tabbedAdapter.postRefresh();
    }
}
