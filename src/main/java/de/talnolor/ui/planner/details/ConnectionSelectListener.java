package de.talnolor.ui.planner.details;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.ui.planner.matrix.OnColumnSelectListener;

/**
 * Listener for a selected connection.
 */
public interface ConnectionSelectListener {

    /**
     * Called with the connection the user selected.
     */
    void onConnectionSelected(Connection2 connection);

}

/**
 * Opens the page of the connection whose matrix column was tapped. It shares its first name with
 * the interface above, so it goes by ConnectionSelectListener2, as RefreshListener2 does beside
 * RefreshListener.
 */
class ConnectionSelectListener2 implements OnColumnSelectListener {
    final ConnectionOverviewScreen owner;

    ConnectionSelectListener2(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onColumnSelected(int index) {
        // Ignores taps while there is no result or when the index falls outside 0..count-1, e.g.
        // index 5 with 5 connections.
        if ((owner.searchResult != null) && (index >= 0) && (index < owner.searchResult.getCount())) {
            ConnectionSet2 conSet = owner.searchResult;
            Connection2 connection = conSet.getConnection(index);
            ConnectionPage cp = new ConnectionPage(owner.talnolorContext, owner, connection, conSet, owner.connectionRequest, false);
            owner.talnolorContext.getFragmentStackManager().pushFragmentAt(cp, owner, 7);
        }
    }
}
