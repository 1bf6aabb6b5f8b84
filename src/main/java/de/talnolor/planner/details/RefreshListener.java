/*
 * On a pull-to-refresh gesture, passes the connection currently held by the details view model,
 * which may be null, back to the loader's selectConnection.
 */
package de.talnolor.planner.details;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ConnectionDetailsFragment fragment;

    RefreshListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.connectionLoader.selectConnection(fragment.planner.getDetailsViewModel().getConnection().getValue());
    }
}
