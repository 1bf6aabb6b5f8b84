/*
 * Applies an earlier or later page on the main thread: it stores the set as current result,
 * updates list and message adapters, announces the load and refreshes matrix and no-connection
 * hint. Unlike ConnectionResultRunnable it leaves request options, map and SOT hint alone.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet2;

/**
 * Updates the scrolled result.
 */
class ScrollResultRunnable implements Runnable {
    final ConnectionRequestListener owner;
    final ConnectionSet2 connection;

    ScrollResultRunnable(ConnectionRequestListener owner, ConnectionSet2 connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public void run() {
        // searchResult is set before refreshAdapters, which reads it.
        owner.planner.searchResult = connection;
        owner.planner.listAdapter.setConnection(connection);

        owner.planner.applySortMode();
        // Sort mode is applied before this check; the list adapter is refreshed here only when
        // there is no sort adapter.
        if (owner.planner.sortAdapter == null) {
            owner.planner.listAdapter.refresh();
        }
        owner.refreshAdapters();
        if (owner.planner.connectionList != null) {
            owner.planner.connectionList.announceForAccessibility(owner.planner
                    .getContext().getString(R.string.haf_descr_conn_loaded));
        }

        owner.planner.onMatrixRefreshed();
        owner.planner.showNoConnectionHint();
    }
}
