/*
 * Receives the route requested by the journey flyout's toggleHighlight. A result becomes the
 * owner's route overlay only if the request is still pending and the highlight is still on, and
 * both outcomes clear routeLoading.
 */
package de.talnolor.maps.flyout;

import de.talnolor.data.Connection;
import de.talnolor.data.callback.ProductCallback;
import de.talnolor.data.request.RequestErrorInfo;

class RouteLoadCallback implements ProductCallback {

    final JourneyFlyout owner;

    RouteLoadCallback(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onError(RequestErrorInfo errorInfo) {
        owner.routeLoading = false;
    }

    @Override
    public void onResult(Connection connection) {
        // If the highlight was switched off while loading, the result is dropped and no overlay is
        // added.
        if (owner.routeLoading && owner.highlighted) {
            owner.routeOverlay = owner.mapScreen.addConnectionOverlay(connection, true);
        }
        owner.routeLoading = false;
    }
}
