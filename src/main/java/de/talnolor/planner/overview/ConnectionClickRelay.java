/*
 * Forwards a clicked connection to the planner controller, which is asked to show its details from
 * the observed overview fragment.
 */
package de.talnolor.planner.overview;

import de.talnolor.data.Connection2;
import de.talnolor.ui.listener.ConnectionHeaderHandler;

class ConnectionClickRelay implements ConnectionHeaderHandler {

    final ConnectionObserver observer;

    ConnectionClickRelay(ConnectionObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onConnectionClick(Connection2 connection) {
        observer.fragment.actions.showDetails(observer.fragment, connection);
    }
}
