/*
 * Switches an active-connection module from loading to its result. The loading view is always
 * hidden. Then either the connection view is filled and shown, or, for a null connection, the
 * empty state and error text appear while the connection and header views are hidden. Each child
 * view is checked for null, so layouts that lack any of them still work.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.data.Connection2;

class ActiveConnectionViewUpdater implements Runnable {
    final HomeModuleActiveConnectionView view;
    final Connection2 connection;

    ActiveConnectionViewUpdater(HomeModuleActiveConnectionView view, Connection2 connection) {
        this.view = view;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (view.loadingView != null) {
            view.loadingView.setVisibility(View.GONE);
        }
        // With a connection, the header is left as it is; showing it is the job of
        // ActiveConnectionBinder.
        if (connection != null) {
            if (view.noContentView != null) {
                view.noContentView.setVisibility(View.GONE);
            }

            if (view.connectionView != null) {
                view.connectionView.setConnection(
                        view.buildConnectionRequest(connection), connection, -1, -1, false, false, null, "HomeFavoriteJourneysJourneyInfo", null);
                view.connectionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.noContentView != null) {
                view.noContentView.setVisibility(View.VISIBLE);
            }
            if (view.errorText != null) {
                view.errorText.setVisibility(View.VISIBLE);
            }
            if (view.connectionView != null) {
                view.connectionView.setVisibility(View.GONE);
            }
            if (view.headerView != null) {
                view.headerView.setVisibility(View.GONE);
            }
        }

        // Invalidating after all visibility changes asks for a redraw of the whole module.
        view.invalidate();
    }
}
