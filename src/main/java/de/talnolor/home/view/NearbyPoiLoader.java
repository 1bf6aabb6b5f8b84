/*
 * Queries points of interest around the nearby-POI view's location and hands the resulting list to
 * NearbyPoiResultsUpdater on the main thread. The query uses the location's micro-degree
 * coordinates plus two optional limits from AppConfig2. Connection and request errors are reported
 * through ErrorMessages, and the data and cancel callbacks are ignored.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorMessages;

import java.util.Vector;

class NearbyPoiLoader implements RequestListener, Runnable {
    final HomeModuleNearbyPoiView nearbyPoiView;

    NearbyPoiLoader(HomeModuleNearbyPoiView view) {
        nearbyPoiView = view;
    }

    @Override
    public void onData(byte[] bytes) {
    }

    @Override
    public void run() {
        JourneyQuery query = new JourneyQuery();
        // When the view has no location, a bare JourneyQuery with nothing set is still sent.
        if (nearbyPoiView.location != null) {
            int longitude = nearbyPoiView.location.getLonE6();
            int latitude = nearbyPoiView.location.getLatE6();
            Location2 location = new Location2("current");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setType(98);
            location.setPinned(true);
            query.setLocation(location);

            // A config value of -1, which is also the default passed here, leaves the query's own
            // limit unchanged; for example, a MAX_AMOUNT of 10 sets the bike limit to 10.
            int bikeLimit = AppConfig2.getInstance().getInt("HOME_MODULE_POIS_NEARBY_MAX_AMOUNT",
                    -1);
            if (bikeLimit != -1) {
                query.setBikeLimit(bikeLimit);
            }

            // The distance setting is carried in the transfer limit field and follows the same -1
            // rule.
            int transferLimit = AppConfig2.getInstance().getInt(
                    "HOME_MODULE_POIS_NEARBY_MAX_DISTANCE", -1);
            if (transferLimit != -1) {
                query.setTransferLimit(transferLimit);
            }

            query.setFlags(4);
        }
        Vector<Location2> nearbyPois = RequestHelper
                .queryConnections(nearbyPoiView.getContext(), HttpClientFactory.create
                        (nearbyPoiView.getContext()), this, query);
        // The updater is posted for a null or empty result too, so the adapter and visibility are
        // refreshed in every case.
        ContextUtils.runOnMainThread(new NearbyPoiResultsUpdater(this, nearbyPois));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        ErrorMessages.showError(nearbyPoiView.getContext(), e);
    }

    @Override
    public void onFinish() {
        nearbyPoiView.getContext().getString(R.string.haf_search_cancelled);
    }

    @Override
    public void onRequestError(RequestErrorInfo requestErrorInfo) {
        ErrorMessages.showError(nearbyPoiView.getContext(), requestErrorInfo);
    }
}
