/*
 * Fills the header of an active-connection module with the view's connection listener and a
 * request built from the given connection, then makes the header visible. When the module has no
 * header view, it does nothing.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.data.Connection2;

class ActiveConnectionBinder implements Runnable {
    final HomeModuleActiveConnectionView view;
    final Connection2 connection;

    ActiveConnectionBinder(HomeModuleActiveConnectionView view, Connection2 connection) {
        this.view = view;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (view.headerView != null) {
            view.headerView.setData(
                    view.connectionListener,
                    view.buildConnectionRequest(connection));
            view.headerView.setVisibility(View.VISIBLE);
        }
    }
}
