package de.talnolor.maps.flyout;

import de.talnolor.data.Connection;
import de.talnolor.data.callback.RequestCallback;
import de.talnolor.data.request.RequestErrorInfo;

class RouteLoadCallback implements RequestCallback {

    final JourneyFlyout owner;

    RouteLoadCallback(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onFailure(RequestErrorInfo errorInfo) {
        owner.routeLoading = false;
    }

    @Override
    public void onSuccess(Connection connection) {
        // The overlay is added only if the highlight is still on when the route arrives.
        // routeLoading is cleared in every case so a new request can start.
        if (owner.routeLoading && owner.highlighted) {
            owner.routeOverlay = owner.mapScreen.addStationMarkerOptional(connection, true);
        }
        owner.routeLoading = false;
    }
}
