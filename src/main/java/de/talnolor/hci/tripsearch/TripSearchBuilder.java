/*
 * Fills a trip search request from a ConnectionRequest. Date, period and the optional group filter
 * are always written first. In interval push mode only the shared base params follow. Otherwise
 * the full connection params are written, followed by search-specific fields such as preferred
 * stops, BAIM, context script and result offsets. The stop list and context script given at
 * construction are used only on the non-push path.
 */
package de.talnolor.hci.tripsearch;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.RefreshMode;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIServiceRequest_TripSearch;
import de.talnolor.hci.model.HCITariffRequest;
import de.talnolor.utils.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * This class constructs HCI ServiceRequests for TripSearch calls.
 */
public class TripSearchBuilder {

    /**
     * Read only when the request prefers known routes; a null list sends no preferred locations.
     */
    private final List<Location2> stopLocations;
    private final String contextScript;
    private final ConnectionRequestBuilder connectionRequest;

    public TripSearchBuilder(ViewState settings, HCITariffRequest tariffRequest, List<Location2> stopLocations, String contextScript) {
        this.stopLocations = stopLocations;
        this.contextScript = contextScript;
        this.connectionRequest = new ConnectionRequestBuilder(settings, tariffRequest);
    }

    /**
     * Sets all Parameter for a TripSearch Request.
     *
     * @param request   The ServiceRequest_TripSearch to set its params
     * @param paramData The connection params
     */
    public void fillRequest(HCIServiceRequest_TripSearch request, ConnectionRequest paramData) {
        applyGeneralParams(request, paramData);
        // Push mode skips anti-vias, change times, GIS filters, output flags and all
        // search-specific fields.
        if (paramData.getRoutingMode() == RefreshMode.INTERVAL_PUSH) {
            connectionRequest.applyBaseParams(request, paramData);
        } else {
            connectionRequest.applyAllParams(request, paramData);
            applyConSearchParams(request, paramData);
        }
    }

    /**
     * Sets general values (ConSearch and ConRefresh)
     *
     * @param request   The ServiceRequest_TripSearch to set its params
     * @param paramData The connection params
     */
    private void applyGeneralParams(HCIServiceRequest_TripSearch request, ConnectionRequest paramData) {

        TalnolorDateTime searchDate = paramData.getDate();
        if (searchDate != null) {
            request.setOutDate(HciMessageConverter.formatDate(searchDate));
            request.setOutTime(HciMessageConverter.formatTime(searchDate));
        }

        // A period of zero or less is not sent.
        if (paramData.getPeriod() > 0) {
            request.setPeriod(paramData.getPeriod());
        }

        String connectionGroupMode = AppConfig.getInstance().getString("CONNECTION_GROUP_MODE", "UNGROUPED");
        // Any mode other than UNGROUPED adds a GROUP include filter keyed by the request variant.
        // It is added before the connection builder runs, and the builder's default filter path
        // appends to this list rather than replacing it.
        if (!connectionGroupMode.equals("UNGROUPED")) {
            request.setGetConGroups(AppConfig.getInstance().getBoolean("USE_SERVER_CONNECTION_GROUPS", false));
            HCIJourneyFilter connFilter = new HCIJourneyFilter();
            connFilter.setType(HCIJourneyFilterType.GROUP);
            connFilter.setMode(HCIJourneyFilterMode.INC);
            connFilter.setValue(paramData.getRequestVariant());
            request.getJnyFltrL().add(connFilter);
        }
    }

    /**
     * Sets the ConSearch Params of the request.
     *
     * @param tripSearch  The ServiceRequest_TripSearch to set its params
     * @param paramData   The connection params
     */
    private void applyConSearchParams(HCIServiceRequest_TripSearch tripSearch, ConnectionRequest paramData) {
        if (paramData.isPreferKnownRoutes()) {
            applyPreferredLocations(tripSearch, stopLocations);
        }

        tripSearch.setLiveSearch(paramData.isSotRequest());

        if (AppConfig.getInstance().getBoolean("BAIM_ENABLED", false)) {
            // With the default-only switch, BAIM is requested only when the request's BAIM choice
            // is not the default; without it, every request asks for it.
            if (AppConfig.getInstance().getBoolean("BAIM_ONLY_IF_NO_DEFAULT", false)) {
                tripSearch.setBaim(!paramData.isDefaultBaim());
            } else {
                tripSearch.setBaim(true);
            }
        }

        if (contextScript != null) {
            tripSearch.setCtxScr(contextScript);
        }

        // An offset of zero is sent and only negative values leave the field unset. The end offset
        // goes into numB and the start offset into numF.
        if (paramData.getEndOffset() >= 0) {
            tripSearch.setNumB(paramData.getEndOffset());
        }

        if (paramData.getStartOffset() >= 0) {
            tripSearch.setNumF(paramData.getStartOffset());
        }
    }

    /**
     * Sets the given list of locations for the prefLocL param
     */
    private void applyPreferredLocations(HCIServiceRequest_TripSearch journeyRequest, List<Location2> locs) {
        if (locs == null) {
            return;
        }

        List<HCILocation> hciLocations = new ArrayList<>();
        for (Location2 stop : locs) {
            // Each stop is converted in list order, and a null stop becomes a null entry.
            hciLocations.add(LocationConverter.toHciLocation(stop));
        }
        journeyRequest.setPrefLocL(hciLocations);
    }

}
