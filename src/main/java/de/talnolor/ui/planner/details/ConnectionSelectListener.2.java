package de.talnolor.ui.planner.details;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.ui.planner.matrix.OnColumnSelectListener;

class ConnectionSelectListener implements OnColumnSelectListener {
    final ConnectionOverviewScreen owner;

    ConnectionSelectListener(ConnectionOverviewScreen owner) {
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
            owner.talnolorContext.getNavigator().navigateTo(cp, owner, 7);
        }
    }
}
