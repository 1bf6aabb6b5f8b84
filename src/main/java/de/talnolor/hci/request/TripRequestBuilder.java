/*
 * Builds HCI connection search requests. A request that carries a vn parameter or a journey id
 * becomes a search-on-trip frame; any other request becomes a trip search frame with optional via
 * locations and a search context. Both kinds set the realtime mode from the request and pass in
 * the tariff request from the base class. Filling in the search details is left to the trip search
 * and search-on-trip builders.
 */
package de.talnolor.hci.request;

import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.Location2;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.converter.ConnectionConverter;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip;
import de.talnolor.hci.model.HCIServiceRequest_TripSearch;
import de.talnolor.hci.tripsearch.SearchOnTripBuilder;
import de.talnolor.hci.tripsearch.TripSearchBuilder;
import de.talnolor.hci.tariff.TariffProvider;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

public class TripRequestBuilder extends BaseRequestBuilder {

    /**
     * Created once per builder and returned to callers; this class does not use it itself.
     */
    private ConnectionConverter converter = new ConnectionConverter();

    public TripRequestBuilder(String version, String language, ProductLabels productLabels, ViewState viewState, StationItem stationItem,
            TariffProvider tariffProvider) {
        super(version, language, productLabels, viewState, stationItem, tariffProvider);
    }

    public ConnectionConverter getConverter() {
        return this.converter;
    }

    /**
     * Only reached from searchTripWithVia, which has already rejected null. Vias and search
     * context are not used on this path.
     */
    private HCIRequest buildSearchOnTrip(ConnectionRequest connectionRequest) {
        if (connectionRequest == null) {
            return null;
        }
        HCIRequest buildBaseRequest = buildBaseRequest();
        List linkedList = new LinkedList();
        HCIServiceRequestFrame hCIServiceRequestFrame = new HCIServiceRequestFrame();
        HCIRequestConfig createConfig = createConfig();
        // The realtime mode is set on this frame's own config, which createConfig returns new for
        // each call.
        createConfig.setRtMode(HciMessageConverter.convertRealtimeMode(connectionRequest.getRealtimeMode()));
        hCIServiceRequestFrame.setCfg(createConfig);
        hCIServiceRequestFrame.setMeth(HCIServiceMethod.SEARCH_ON_TRIP);
        HCIServiceRequest_SearchOnTrip hCIServiceRequest_SearchOnTrip = new HCIServiceRequest_SearchOnTrip();
        new SearchOnTripBuilder(this.configuration, getTariffRequest()).fillRequest(hCIServiceRequest_SearchOnTrip, connectionRequest);
        hCIServiceRequestFrame.setReq(hCIServiceRequest_SearchOnTrip);
        linkedList.add(hCIServiceRequestFrame);
        buildBaseRequest.setSvcReqL(linkedList);
        return buildBaseRequest;
    }

    /**
     * A first search, with no vias and no search context.
     */
    public HCIRequest createTripSearch(ConnectionRequest connectionRequest) {
        return searchTrip(connectionRequest, null);
    }

    /**
     * A search with no vias, optionally continued from the given search context.
     */
    public HCIRequest searchTrip(ConnectionRequest connectionRequest, String searchContext) {
        return searchTripWithVia(connectionRequest, null, searchContext);
    }

    public HCIRequest searchTripWithVia(ConnectionRequest connectionRequest, List<Location2> list, String searchContext) {
        if (connectionRequest == null) {
            throw new IllegalArgumentException("parameter may not be null");
        } else if (connectionRequest.getVnParameter() != null || connectionRequest.getJourneyId() != null) {
            return buildSearchOnTrip(connectionRequest);
        } else {
            HCIRequest buildBaseRequest = buildBaseRequest();
            List linkedList = new LinkedList();
            HCIServiceRequestFrame hCIServiceRequestFrame = new HCIServiceRequestFrame();
            HCIRequestConfig createConfig = createConfig();
            createConfig.setRtMode(HciMessageConverter.convertRealtimeMode(connectionRequest.getRealtimeMode()));
            hCIServiceRequestFrame.setCfg(createConfig);
            hCIServiceRequestFrame.setMeth(HCIServiceMethod.TRIP_SEARCH);
            HCIServiceRequest_TripSearch hCIServiceRequest_TripSearch = new HCIServiceRequest_TripSearch();
            // A null via list or search context is passed through as is; the trip search builder
            // decides how to handle it.
            new TripSearchBuilder(this.configuration, getTariffRequest(), list, searchContext).fillRequest(hCIServiceRequest_TripSearch, connectionRequest);
            hCIServiceRequestFrame.setReq(hCIServiceRequest_TripSearch);
            linkedList.add(hCIServiceRequestFrame);
            buildBaseRequest.setSvcReqL(linkedList);
            return buildBaseRequest;
        }
    }

    /**
     * Uses a new converter on each call to read the updated history locations from a result.
     */
    public List<HistoryUpdate> parseResult(HCIResult hCIResult) {
        return new HciLocationConverter().convertRevitalizedLocations(hCIResult);
    }
}
