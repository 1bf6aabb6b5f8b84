package de.talnolor.home.view;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.home.modules.ActiveConnections;

/**
 * Show the loaded connection, or the given one if no updated connection has been loaded
 */
class ActiveConnectionRequestListener extends NoOpConnectionListener {

    final HomeModuleActiveConnectionView activeConnectionView;

    /**
     * The connection given at creation, used as the fallback for display.
     */
    private final Connection2 connection;

    private boolean loaded;

    ActiveConnectionRequestListener(HomeModuleActiveConnectionView activeConnectionView, Connection2 connection) {
        this.activeConnectionView = activeConnectionView;
        this.connection = connection;
    }

    @Override
    public void onConnectionLoaded(Connection2 connection, ConnectionSet2 set) {
        // The loaded connection becomes the active one before it is displayed.
        ActiveConnections.setActiveConnection(connection);
        loaded = true;
        activeConnectionView.showConnectionData(connection);
    }

    /**
     * Shows the connection given at creation, since nothing new was loaded.
     */
    @Override
    public void onRequestError(RequestErrorInfo requestErrorInfo) {
        // Fall back to the given connection
        activeConnectionView.showConnectionData(connection);
    }

    @Override
    public void onFinish() {
        // Fall back to the given connection
        if (!loaded) {
            activeConnectionView.showConnectionData(connection);
        }
    }

}
