/*
 * Applies a full search or refresh result on the main thread. It stores the set as the planner's
 * current result, feeds the list and message adapters, copies the set's request options back to
 * the planner and to a ConnectionRequestScreen parent, then refreshes matrix, map, the
 * accessibility announcement and the SOT hint.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.ui.sot.SotView;

/**
 * Shows result on UI thread.
 */
class ConnectionResultRunnable implements Runnable {
    final ConnectionRequestListener owner;
    final ConnectionSet2 connection;

    ConnectionResultRunnable(ConnectionRequestListener owner, ConnectionSet2 connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public void run() {
        // searchResult must be set first: refreshAdapters below reads it.
        owner.planner.searchResult = connection;
        owner.planner.listAdapter.setConnection(connection);
        owner.planner.listAdapter.refresh();
        owner.planner.showNoConnectionHint();
        owner.planner.applySortMode();
        // A set without request options leaves the planner's stored request and the parent
        // screen's parameters unchanged.
        if (connection.getRequestOptions() != null) {
            owner.planner.connection = connection.getRequestOptions();
            if (owner.planner.parentScreen instanceof ConnectionRequestScreen) {
                ((ConnectionRequestScreen) owner.planner.parentScreen)
                        .setRequestParams(connection.getRequestOptions());
            }
        }
        owner.refreshAdapters();
        owner.planner.onMatrixRefreshed();
        owner.planner.talnolorContext.getMapHandler().refresh();
        if (owner.planner.connectionList != null) {
            owner.planner.connectionList.announceForAccessibility(owner.planner
                    .getContext().getString(R.string.haf_descr_conn_loaded));
        }
        if (owner.planner.sotHintLayout != null) {
            // The SotView is created once, on the first result with a hint layout, and reused for
            // later results.
            if (owner.planner.sotHint == null) {
                owner.planner.sotHint = new SotView(
                        owner.planner.talnolorContext,
                        owner.planner.sotHintLayout);
            }
            owner.planner.sotHint.setSot(connection);
        }
    }
}
