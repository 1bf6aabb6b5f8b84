/*
 * Builds HCI journey details requests, either for one product with optional date, time and
 * location hints, or a batch holding one frame per product. Each request starts from
 * buildBaseRequest, and each frame gets a fresh config from createConfig. A parser instance is
 * held for callers that decode the reply.
 */
package de.talnolor.hci.request;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Product;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.hci.converter.JourneyDetailsParser;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_JourneyDetails;
import de.talnolor.hci.tripsearch.LocationConverter;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JourneyDetailsRequestBuilder extends BaseRequestBuilder {

    /**
     * Created once per builder and returned to callers that decode the reply; this class does not
     * use it itself.
     */
    private JourneyDetailsParser parser = new JourneyDetailsParser();

    public JourneyDetailsRequestBuilder(String version, String language, ProductLabels productLabels, ViewState viewState, StationItem stationItem) {
        super(version, language, productLabels, viewState, stationItem, null);
    }

    public JourneyDetailsParser getParser() {
        return this.parser;
    }

    /**
     * The product name is sent as the journey id, and each hint is added only when its source is
     * there.
     */
    public HCIRequest buildJourneyDetailsRequest(Product product) {
        if (product == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIRequest buildBaseRequest = buildBaseRequest();
        List linkedList = new LinkedList();
        HCIServiceRequestFrame hCIServiceRequestFrame = new HCIServiceRequestFrame();
        hCIServiceRequestFrame.setCfg(createConfig());
        hCIServiceRequestFrame.setMeth(HCIServiceMethod.JOURNEY_DETAILS);
        HCIServiceRequest_JourneyDetails hCIServiceRequest_JourneyDetails = new HCIServiceRequest_JourneyDetails();
        hCIServiceRequest_JourneyDetails.setJid(product.getName());
        if (product.getAttributes() != null) {
            // The date is only set when the product has attributes.
            hCIServiceRequest_JourneyDetails.setDDate(HciMessageConverter.formatDate(product.getAttributes()));
        }
        if (product.getProductInfo() != null) {
            int minutes = product.getProductInfo().getDepartureTime();
            // A negative departure time means none is known, so it is left out. The time is built
            // on day 0 because only its time-of-day part is formatted.
            if (minutes >= 0) {
                hCIServiceRequest_JourneyDetails.setDTime(HciMessageConverter.formatTime(TalnolorDateTime.fromDateTimeInt(0, minutes)));
            }
            // The departure location is sent whenever product info exists, even when the time was
            // left out.
            hCIServiceRequest_JourneyDetails
                    .setDLoc(LocationConverter.toHciLocation(product.getProductInfo().getLocation()));
        }
        hCIServiceRequestFrame.setReq(hCIServiceRequest_JourneyDetails);
        linkedList.add(hCIServiceRequestFrame);
        buildBaseRequest.setSvcReqL(linkedList);
        return buildBaseRequest;
    }

    /**
     * Throws for a null or empty list. Each product gets its own frame carrying only its journey
     * id, with no date, time or location hints.
     */
    public HCIRequest buildMultiJourneyDetailsRequest(List<Product> list) {
        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("No JourneyHandles provided");
        }
        HCIRequest buildBaseRequest = buildBaseRequest();
        List arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            HCIServiceRequestFrame hCIServiceRequestFrame = new HCIServiceRequestFrame();
            hCIServiceRequestFrame.setCfg(createConfig());
            hCIServiceRequestFrame.setMeth(HCIServiceMethod.JOURNEY_DETAILS);
            // Frame ids "0", "1" and so on follow list order, so each reply frame can be matched
            // to its product.
            hCIServiceRequestFrame.setId(String.valueOf(i));
            HCIServiceRequest_JourneyDetails hCIServiceRequest_JourneyDetails = new HCIServiceRequest_JourneyDetails();
            hCIServiceRequest_JourneyDetails.setJid(list.get(i).getName());
            hCIServiceRequestFrame.setReq(hCIServiceRequest_JourneyDetails);
            arrayList.add(hCIServiceRequestFrame);
        }
        buildBaseRequest.setSvcReqL(arrayList);
        return buildBaseRequest;
    }
}
