/*
 * Receives the outcome of the favorite card's connection search and turns it into a view state on
 * the fragment. Request errors, network errors and the finish callback become a failure state with
 * a localized text. A loaded set is handed to a main-thread updater that fills the connection
 * view. Only these callbacks are overridden; the others keep the behavior of the base listener.
 */
package de.talnolor.home.editor;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorMessages;

class FavoriteConnectionCallback extends NoOpConnectionListener {
    final FavoriteConnectionFragment fragment;

    FavoriteConnectionCallback(FavoriteConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 connections) {
        showConnections(connections);
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        fragment.showState(false, ErrorMessages.getMessage(fragment.host.getContext(), errorInfo));
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        fragment.showState(false, ErrorMessages.getMessage(fragment.host.getContext(), e));
    }

    @Override
    public void onFinish() {
        // The connection tasks end a cancelled search with onFinish; onCancel ends a completed one.
        fragment.showState(false, fragment.host.getContext().getString(R.string.haf_search_cancelled));
    }

    private void showConnections(ConnectionSet2 connections) {
        // A null or empty set shows the no-connection text. The updater reads connection 0, so at
        // least one connection must exist.
        if (connections == null || connections.getCount() < 1) {
            fragment.showState(false, fragment.host.getContext().getString(R.string.haf_no_connection));
            return;
        }

        // Views are touched on the main thread, so the result is applied there whatever thread
        // delivered this callback.
        ContextUtils.runOnMainThread(new FavoriteConnectionResultUpdater(this, connections));
    }
}
