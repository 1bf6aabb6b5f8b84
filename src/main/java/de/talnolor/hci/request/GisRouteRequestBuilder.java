/*
 * Builds a single-frame HCI request that asks for a GIS route from a context string the server
 * issued earlier. The description, polyline and eco flags come from the view state's enabled,
 * expanded and visible flags. The parser is held here for callers that decode the reply; no tariff
 * provider is used.
 */
package de.talnolor.hci.request;

import de.talnolor.hci.converter.GisRouteParser;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_GisRoute;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

public class GisRouteRequestBuilder extends BaseRequestBuilder {

    /**
     * Created once per builder and returned to callers that decode the reply; this class does not
     * use it itself.
     */
    private GisRouteParser parser = new GisRouteParser();

    public GisRouteRequestBuilder(String version, String language, ProductLabels productLabels, ViewState viewState, StationItem stationItem) {
        super(version, language, productLabels, viewState, stationItem, null);
    }

    public GisRouteParser getParser() {
        return this.parser;
    }

    public HCIRequest buildGisRouteRequest(String gisContext) {
        // A null context throws at once, before any base request is built.
        if (gisContext == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIRequest buildBaseRequest = buildBaseRequest();
        List linkedList = new LinkedList();
        HCIServiceRequestFrame hCIServiceRequestFrame = new HCIServiceRequestFrame();
        hCIServiceRequestFrame.setCfg(createConfig());
        hCIServiceRequestFrame.setMeth(HCIServiceMethod.GIS_ROUTE);
        HCIServiceRequest_GisRoute hCIServiceRequest_GisRoute = new HCIServiceRequest_GisRoute();
        hCIServiceRequest_GisRoute.setGisCtx(gisContext);
        // The three view state flags set the request's description, polyline and eco options in
        // that order.
        hCIServiceRequest_GisRoute.setGetDescription(this.configuration.isEnabled());
        hCIServiceRequest_GisRoute.setGetPolyline(this.configuration.isExpanded());
        hCIServiceRequest_GisRoute.setGetEco(this.configuration.isVisible());
        hCIServiceRequestFrame.setReq(hCIServiceRequest_GisRoute);
        linkedList.add(hCIServiceRequestFrame);
        buildBaseRequest.setSvcReqL(linkedList);
        return buildBaseRequest;
    }
}
