/*
 * Builds the HCI station board request from a StationBoardRequest and an optional date and time,
 * and turns a station board HCIResult into HistoryUpdate entries. buildStationBoardRequest starts
 * from the base request prepared by BaseRequestBuilder. It fills one STATION_BOARD frame with
 * board type, location, time window, product filter and direction, and attaches that frame as the
 * request's only service frame. parseResult hands the result to HciLocationConverter.
 */
package de.talnolor.hci.request;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.converter.ResultFactory;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_StationBoard;
import de.talnolor.hci.model.HCIStationBoardType;
import de.talnolor.hci.tripsearch.LocationConverter;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

public class StationBoardRequestBuilder extends BaseRequestBuilder {

    /**
     * Result factory created once per builder; this class only exposes it through getConverter and
     * never reads it itself.
     */
    private ResultFactory converter;

    public StationBoardRequestBuilder(String reqId, String checksum, ProductLabels labels, ViewState viewState, StationItem stationItem) {
        super(reqId, checksum, labels, viewState, stationItem, null);

        converter = new ResultFactory();
    }

    public ResultFactory getConverter() {
        return converter;
    }

    /**
     * Rejects a null request, but a null dateTime is allowed and leaves date and time unset on the
     * board request. Each call returns a new HCIRequest whose service list holds exactly one
     * frame.
     */
    public HCIRequest buildStationBoardRequest(StationBoardRequest request, TalnolorDateTime dateTime) {
        if (request == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }

        HCIRequest hciRequest = buildBaseRequest();

        List<HCIServiceRequestFrame> svcReqList = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
        HCIRequestConfig config = createConfig();
        // The realtime mode goes on this frame's own config created just above, not on the board
        // request body.
        config.setRtMode(HciMessageConverter.convertRealtimeMode(request.getRealtimeMode()));
        serviceRequestFrame.setCfg(config);
        serviceRequestFrame.setMeth(HCIServiceMethod.STATION_BOARD);
        HCIServiceRequest_StationBoard stationBoardRequest = new HCIServiceRequest_StationBoard();

        if (dateTime != null) {
            stationBoardRequest.setDate(HciMessageConverter.formatDate(dateTime));
            stationBoardRequest.setTime(HciMessageConverter.formatTime(dateTime));
        }

        AppConfig appConfig = AppConfig.getInstance();
        // Both limits default to 0 when their key is absent, and only positive values are written,
        // so 0 or a negative entry leaves the field unset. For example,
        // STATIONTABLE_REQUEST_MAX_DURATION set to 120 gives dur 120, while a missing
        // STATIONTABLE_REQUEST_MAX_JOURNEY leaves maxJny unset.
        int maxJny = appConfig.getInt("STATIONTABLE_REQUEST_MAX_DURATION", 0);
        int maxViaConn = appConfig.getInt("STATIONTABLE_REQUEST_MAX_JOURNEY", 0);
        if (maxJny > 0) {
            stationBoardRequest.setDur(maxJny);
        }
        if (maxViaConn > 0) {
            stationBoardRequest.setMaxJny(maxViaConn);
        }
        // A checked request asks for departures; an unchecked one asks for arrivals.
        stationBoardRequest.setType(request.isChecked() ? HCIStationBoardType.DEP : HCIStationBoardType.ARR);
        if (request.getStartLocation() != null) {
            stationBoardRequest.setStbLoc(LocationConverter.toHciLocation(request.getStartLocation()));
        }

        // The filter list is always set, even when empty. It gets a single PROD filter in BIT mode
        // only when the products field is non-null and non-empty, and the string is passed through
        // unchanged.
        List<HCIJourneyFilter> journeyFilterList = new LinkedList<HCIJourneyFilter>();
        if (request.getProductsField() != null && request.getProductsField().length() > 0) {
            HCIJourneyFilter journeyFilter = new HCIJourneyFilter();
            journeyFilter.setType(HCIJourneyFilterType.PROD);
            journeyFilter.setMode(HCIJourneyFilterMode.BIT);
            journeyFilter.setValue(request.getProductsField());
            journeyFilterList.add(journeyFilter);
        }
        stationBoardRequest.setJnyFltrL(journeyFilterList);

        // Only the first possible destination becomes the direction location.
        if (request.getPossibleDestinations() != null)
            stationBoardRequest.setDirLoc(LocationConverter.toHciLocation(request
                    .getPossibleDestinations()[0]));

        // The equivalence flag is only ever switched on here; a disabled request leaves it at the
        // model's initial value.
        if (request.isEnabled()) {
            stationBoardRequest.setStbFltrEquiv(true);
        }

        // A non-null station board URL is sent as the QR code value.
        if (request.getStationBoardUrl() != null) {
            stationBoardRequest.setQrCode(request.getStationBoardUrl());
        }

        serviceRequestFrame.setReq(stationBoardRequest);

        svcReqList.add(serviceRequestFrame);

        hciRequest.setSvcReqL(svcReqList);
        return hciRequest;
    }

    /**
     * Creates a new HciLocationConverter on each call and returns its converted list directly.
     */
    public List<HistoryUpdate> parseResult(HCIResult result) {
        HciLocationConverter locationConverter = new HciLocationConverter();
        return locationConverter.convertRevitalizedLocations(result);
    }

}
