package de.talnolor.hci.request;

import de.talnolor.hci.converter.LineDetailsParser;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_LineDetails;
import de.talnolor.hci.service.HciLineInfoService;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds single-frame LINE_DETAILS requests. No tariff provider is passed.
 */
public class LocationServiceRequestBuilder extends BaseRequestBuilder implements HciLineInfoService {

    private LineDetailsParser parser = new LineDetailsParser();

    public LocationServiceRequestBuilder(String version, String language, ProductLabels productLabels, ViewState viewState, StationItem stationItem) {
        super(version, language, productLabels, viewState, stationItem, null);
    }

    @Override
    public LineDetailsParser getParser() {
        return this.parser;
    }

    /**
     * The line is looked up by its id; the name only labels it on screen and is not sent. Without
     * an id no request can be built and null is returned.
     */
    @Override
    public HCIRequest createRequest(String lineId, String lineName, boolean getJourneys) {
        if (lineId == null || lineId.length() == 0) {
            return null;
        }
        HCIServiceRequest_LineDetails req = new HCIServiceRequest_LineDetails();
        req.setLineId(lineId);
        req.setGetJourneys(getJourneys);
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        frame.setCfg(createConfig());
        frame.setMeth(HCIServiceMethod.LINE_DETAILS);
        frame.setReq(req);
        List<HCIServiceRequestFrame> frames = new LinkedList<>();
        frames.add(frame);
        return buildRequest(frames);
    }
}
