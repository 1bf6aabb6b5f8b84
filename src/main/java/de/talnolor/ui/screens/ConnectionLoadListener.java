/*
 * Receives the result of a connection request for a journey detail fragment. A result is stored on
 * the fragment and then route and journey updates are scheduled; errors go to the presenter.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.Connection;
import de.talnolor.data.callback.ProductCallback;
import de.talnolor.data.request.RequestErrorInfo;

class ConnectionLoadListener implements ProductCallback {
    final JourneyDetailsFragment fragment;

    ConnectionLoadListener(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RequestErrorInfo errorInfo) {
        fragment.presenter.onError(errorInfo);
    }

    @Override
    public void onResult(Connection connection) {
        fragment.journey = connection;

        // When the connection has at least one name and the fragment has an image view, the image
        // is loaded and the presenter is not told here. Otherwise the presenter gets the
        // connection at once.
        if (connection.getNames().size() > 0 && fragment.journeyImageView != null) {
            fragment.loadImage(connection.getNames().get(0));
        } else {
            fragment.presenter.onConnectionLoaded(connection);
        }

        this.fragment.scheduleRouteUpdate();
        this.fragment.scheduleJourneyUpdate();
    }
}
