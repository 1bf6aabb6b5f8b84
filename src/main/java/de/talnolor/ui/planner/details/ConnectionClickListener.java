/*
 * Item click callback for the planner's connection list. It reads the clicked connection, its
 * containing set and its list position from the planner's adapter, stores the connection as the
 * planner's map connection, and pushes a detail page above the planner on the fragment stack.
 */
package de.talnolor.ui.planner.details;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.ui.adapter.ConnectionAdapter;
import de.talnolor.ui.adapter.ConnectionPosition;
import de.talnolor.ui.view.ItemClickCallback;

/**
 * Opens the details of connections.
 */
class ConnectionClickListener implements ItemClickCallback {
    final ConnectionOverviewScreen planner;

    ConnectionClickListener(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, int pos) {
        // Precondition: the planner's listAdapter must be a ConnectionAdapter here, otherwise this
        // cast throws ClassCastException.
        ConnectionAdapter adapter = (ConnectionAdapter) planner.listAdapter;
        // open details
        Connection2 con = adapter.getConnectionAt(pos);
        ConnectionSet2 connection = adapter.getConnectionSet(pos);
        // True only when the clicked entry sits at the FIRST or LAST position of the list; the
        // detail page receives this flag.
        boolean lastOrFirst = adapter.getPosition(pos) == ConnectionPosition.FIRST
                || adapter.getPosition(pos) == ConnectionPosition.LAST;

        planner.mapConnection = con;
        ConnectionPage details = new ConnectionPage(planner.talnolorContext,
                planner, con, connection, planner.connectionRequest, lastOrFirst);
        // The planner receives connection changes made on the detail page.
        details.setConnectionChangeListener(planner);
        planner.talnolorContext.getFragmentStackManager().pushFragmentAt(
                details, planner, 7);
    }
}
