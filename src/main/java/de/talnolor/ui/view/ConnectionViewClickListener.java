/*
 * Forwards a click to the header handler as a tariff selection for the connection held by the
 * given ConnectionView, ignoring which view was clicked.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.ui.listener.ConnectionHeaderHandler;

class ConnectionViewClickListener implements View.OnClickListener {
    final ConnectionView view;
    final ConnectionHeaderHandler callback;

    ConnectionViewClickListener(ConnectionView view, ConnectionHeaderHandler callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onTariffSelected(this.view.connection);
    }
}
