/*
 * Fills a search-on-trip request. The shared connection builder writes all connection params
 * first. If a journey id is present, the mode switches to journey-id search and the departure
 * location is added with its date and time. The request's VN parameter, when set, is copied into
 * the context field.
 */
package de.talnolor.hci.tripsearch;

import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationData;
import de.talnolor.hci.model.HCILocationDataType;
import de.talnolor.hci.model.HCILocationType;
import de.talnolor.hci.model.HCISearchOnTripMode;
import de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip;
import de.talnolor.hci.model.HCITariffRequest;
import de.talnolor.utils.ViewState;

/**
 * This class constructs HCI ServiceRequests for SearchOnTrip (SoT) calls.
 */
public class SearchOnTripBuilder {

    /**
     * Does all shared connection filling with the view state and tariff request given to this
     * builder.
     */
    private final ConnectionRequestBuilder connectionRequest;

    public SearchOnTripBuilder(ViewState settings, HCITariffRequest tariffRequest) {
        connectionRequest = new ConnectionRequestBuilder(settings, tariffRequest);
    }

    /**
     * Sets all Parameter needed for a SearchOnTrip
     *
     * @param json    The ServiceRequest_SearchOnTrip to set the params in
     * @param request The connection params
     */
    public void fillRequest(HCIServiceRequest_SearchOnTrip json, ConnectionRequest request) {
        connectionRequest.applyAllParams(json, request);

        if (request.getJourneyId() != null) {
            json.setJid(request.getJourneyId());
            json.setSotMode(HCISearchOnTripMode.JI);

            HCILocationData locData = new HCILocationData();
            HCILocation hciLocation = LocationConverter.toHciLocation(request.getTrainDeparture());
            // This is a substring test on one fixed string, so PR, BR or KR match, and so does any
            // other piece of it such as R,B. The converted location is null when the request has
            // no train departure, so this path needs one.
            if (request.getRequestVariant() != null && "PR,BR,KR".contains(request.getRequestVariant())) {
                hciLocation.setType(HCILocationType.A);
            }
            locData.setLoc(hciLocation);
            locData.setType(HCILocationDataType.DEP);
            // Date and time both come from the same base time.
            locData.setDate(HciMessageConverter.formatDate(request.getBaseTimeTrainSearch()));
            locData.setTime(HciMessageConverter.formatTime(request.getBaseTimeTrainSearch()));
            json.setLocData(locData);
        }

        if (request.getVnParameter() != null) {
            json.setCtxRecon(request.getVnParameter());
        }
    }

}
