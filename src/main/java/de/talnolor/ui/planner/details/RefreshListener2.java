/*
 * Pull-to-refresh listener that reloads the planner's connections through refreshConnections each
 * time the swipe gesture triggers.
 */
package de.talnolor.ui.planner.details;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh connection results.
 */
class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final ConnectionOverviewScreen planner;

    RefreshListener2(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onRefresh() {
        planner.refreshConnections();
    }
}
