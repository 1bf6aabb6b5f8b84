/*
 * Turns a one-field-search response into a list of ready-made connection and station-board
 * requests. Each entry of reqL refers to locations by index into the common location list. These
 * are converted with an HciLocationConverter, and all requests share one date and time built from
 * outDate and outTime. An empty list is returned when the response is not exactly one
 * OneFieldSearch frame with a common part.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationDataType;
import de.talnolor.hci.model.HCIOneFieldSearchRequest;
import de.talnolor.hci.model.HCIOneFieldSearchRequestType;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_OneFieldSearch;

import java.util.LinkedList;
import java.util.List;

public class OneFieldSearchConverter {

    /**
     * Created once in the constructor and used for every location conversion in this class.
     */
    private HciLocationConverter converter;

    public OneFieldSearchConverter() {
        converter = new HciLocationConverter();
    }

    public List<RequestParams> convertOneFieldSearch(HCIResult res) {
        List<RequestParams> requests = new LinkedList<>();

        // Exactly one frame is required; responses with several frames are rejected rather than
        // searched.
        if (res == null || res.getSvcResL().size() != 1) {
            return requests;
        }

        HCIServiceResultFrame resultFrame = res.getSvcResL().get(0);

        if (!(resultFrame.getRes() instanceof HCIServiceResult_OneFieldSearch)) {
            return requests;
        }

        HCIServiceResult_OneFieldSearch onefieldsearch = (HCIServiceResult_OneFieldSearch) resultFrame.getRes();

        if (onefieldsearch.getCommon() == null) {
            return requests;
        }

        // The arrival and departure references of every request are indexes into this list.
        List<HCILocation> locations = onefieldsearch.getCommon().getLocL();


        // The date and time are used only when both are present. Otherwise the TalnolorDateTime
        // default constructor is used.
        TalnolorDateTime date;
        if (onefieldsearch.getOutDate() != null && onefieldsearch.getOutTime() != null) {
            // Combines the parsed date's day count since 1980 with the parsed time of day.
            date = new TalnolorDateTime(HciMessageConverter.parseDate(onefieldsearch.getOutDate()).getDaysSince1980(),
                    HciMessageConverter.parseTime(onefieldsearch.getOutTime()));
        } else {
            date = new TalnolorDateTime();
        }


        for (HCIOneFieldSearchRequest request : onefieldsearch.getReqL()) {
            // The departure/arrival flag from outMode applies to connection requests; station
            // boards request departures or arrivals by their type.
            boolean searchForDeparture = HCILocationDataType.DEP.equals(onefieldsearch.getOutMode());

            if (HCIOneFieldSearchRequestType.CON.equals(request.getType())) {
                // A connection needs at least one arrival and one departure; otherwise the request
                // entry is skipped.
                if (request.getArrLocRefL().size() == 0 || request.getDepLocRefL().size() == 0) {
                    continue;
                }
                // Builds one connection request for every departure and arrival pair. For example,
                // arrivals [1, 2] and departures [0] give two requests, from location 0 to 1 and
                // from 0 to 2. Each pair converts fresh Location2 objects, so requests do not
                // share instances.
                for (int arrivalId : request.getArrLocRefL()) {
                    for (int departureId : request.getDepLocRefL()) {
                        Location2 arrival = converter.convertLocation(locations.get(arrivalId), onefieldsearch
                                .getCommon());
                        Location2 departure = converter.convertLocation(locations.get(departureId), onefieldsearch
                                .getCommon());
                        requests.add(new ConnectionRequest(departure, arrival, date, searchForDeparture));
                    }
                }

            } else if (HCIOneFieldSearchRequestType.STB_DEP.equals(request.getType())) {
                if (request.getDepLocRefL().size() == 0) {
                    continue;
                }
                for (int departureId : request.getDepLocRefL()) {
                    Location2 departure = converter.convertLocation(locations.get(departureId), onefieldsearch
                            .getCommon());
                    // true requests a departure board for each referenced departure location.
                    requests.add(new StationBoardRequest(departure, date, true));

                }

            } else if (HCIOneFieldSearchRequestType.STB_ARR.equals(request.getType())) {
                if (request.getArrLocRefL().size() == 0) {
                    continue;
                }
                for (int arrivalId : request.getArrLocRefL()) {
                    Location2 arrival = converter.convertLocation(locations.get(arrivalId), onefieldsearch
                            .getCommon());
                    // false requests an arrival board for each referenced arrival location.
                    requests.add(new StationBoardRequest(arrival, date, false));
                }
            }
        }
        // Request types other than CON, STB_DEP and STB_ARR add nothing.
        return requests;
    }
}
