/*
 * Passes a row click from a connection view model to the adapter's current header handler, and
 * does nothing while no handler is set.
 */
package de.talnolor.planner.overview;

import de.talnolor.data.Connection2;
import de.talnolor.ui.viewmodel.ConnectionClickListener;

class ConnectionItemClickRelay implements ConnectionClickListener {

    final ConnectionAdapter adapter;

    ConnectionItemClickRelay(ConnectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConnectionClick(Connection2 connection) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onConnectionClick(connection);
        }
    }
}
