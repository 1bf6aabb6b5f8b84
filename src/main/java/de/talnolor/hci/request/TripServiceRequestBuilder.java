package de.talnolor.hci.request;

import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.hci.converter.JourneyMatchParser;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIGeoRect;
import de.talnolor.hci.model.HCIGeoRing;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos;
import de.talnolor.hci.model.HCIServiceRequest_JourneyMatch;
import de.talnolor.hci.tariff.TariffProvider;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds the single-frame train search requests: JOURNEY_MATCH for a train name or a journey
 * reference and JOURNEY_GEO_POS for journeys near a place. Both results are read by the
 * {@link JourneyMatchParser}.
 */
public class TripServiceRequestBuilder extends BaseRequestBuilder implements TrainSearchRequestBuilder {

    private JourneyMatchParser parser = new JourneyMatchParser();

    public TripServiceRequestBuilder(String version, String language, ProductLabels productLabels, ViewState viewState, StationItem stationItem,
            TariffProvider tariffProvider) {
        super(version, language, productLabels, viewState, stationItem, tariffProvider);
    }

    @Override
    public JourneyMatchParser getResultParser() {
        return this.parser;
    }

    /**
     * The train name of the query is the search input; date and time are sent only when the query
     * has a date.
     */
    @Override
    public HCIRequest buildTrainSearchRequest(TrainSearchQuery query) {
        if (query == null || query.getTrain() == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIServiceRequest_JourneyMatch req = new HCIServiceRequest_JourneyMatch();
        req.setInput(query.getTrain());
        setDateTime(req, query.getDate());
        return buildSingleRequest(HCIServiceMethod.JOURNEY_MATCH, req);
    }

    /**
     * The journey id of the query is sent as the trip id.
     */
    @Override
    public HCIRequest buildReferenceRequest(TrainSearchQuery query) {
        if (query == null || query.getJourneyId() == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        HCIServiceRequest_JourneyMatch req = new HCIServiceRequest_JourneyMatch();
        req.setTripId(query.getJourneyId());
        setDateTime(req, query.getDate());
        return buildSingleRequest(HCIServiceMethod.JOURNEY_MATCH, req);
    }

    /**
     * A query with a bounding box asks for the journeys inside it (the live map), one with a start
     * location for those around it, any other for its train name.
     */
    @Override
    public HCIRequest buildQueryRequest(TrainSearchQuery query) {
        if (query != null && query.getBoundingBox() != null) {
            return createNearbyRequest(query);
        }
        if (query != null && query.getStartLocation() != null) {
            return createNearbyStartRequest(query);
        }
        return buildTrainSearchRequest(query);
    }

    /**
     * The bounding box holds the smallest and largest longitude, then the smallest and largest
     * latitude, as the live map sets it. A query without a box throws.
     */
    @Override
    public HCIRequest createNearbyRequest(TrainSearchQuery query) {
        if (query == null || query.getBoundingBox() == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        int[] box = query.getBoundingBox();
        HCIGeoRect rect = new HCIGeoRect();
        rect.setLlCrd(coord(box[0], box[2]));
        rect.setUrCrd(coord(box[1], box[3]));
        HCIServiceRequest_JourneyGeoPos req = new HCIServiceRequest_JourneyGeoPos();
        req.setRect(rect);
        setDateTime(req, query.getDate());
        setFilters(req, query);
        return buildSingleRequest(HCIServiceMethod.JOURNEY_GEO_POS, req);
    }

    /**
     * Searches a ring around the start location, latitude in x and longitude in y as for every
     * other location; the server's default distance applies.
     */
    @Override
    public HCIRequest createNearbyStartRequest(TrainSearchQuery query) {
        if (query == null || query.getStartLocation() == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        Location2 start = query.getStartLocation();
        HCIGeoRing ring = new HCIGeoRing();
        ring.setCCrd(coord(start.getLatitude(), start.getLongitude()));
        HCIServiceRequest_JourneyGeoPos req = new HCIServiceRequest_JourneyGeoPos();
        req.setRing(ring);
        setDateTime(req, query.getDate());
        setFilters(req, query);
        return buildSingleRequest(HCIServiceMethod.JOURNEY_GEO_POS, req);
    }

    private static HCICoord coord(int x, int y) {
        HCICoord crd = new HCICoord();
        crd.setX(x);
        crd.setY(y);
        return crd;
    }

    private static void setDateTime(HCIServiceRequest_JourneyMatch req, TalnolorDateTime date) {
        if (date != null) {
            req.setDate(HciMessageConverter.formatDate(date));
            req.setTime(HciMessageConverter.formatTime(date));
        }
    }

    private static void setDateTime(HCIServiceRequest_JourneyGeoPos req, TalnolorDateTime date) {
        if (date != null) {
            req.setDate(HciMessageConverter.formatDate(date));
            req.setTime(HciMessageConverter.formatTime(date));
        }
    }

    /**
     * The query's product filter (character i for product class 1 << i) and its UIC filter, each
     * when set.
     */
    private static void setFilters(HCIServiceRequest_JourneyGeoPos req, TrainSearchQuery query) {
        List<HCIJourneyFilter> filters = new LinkedList<>();
        addFilter(filters, HCIJourneyFilterType.PROD, HCIJourneyFilterMode.BIT, query.getTrainFilter());
        addFilter(filters, HCIJourneyFilterType.UIC, HCIJourneyFilterMode.INC, query.getUicFilter());
        req.setJnyFltrL(filters);
    }

    private static void addFilter(List<HCIJourneyFilter> filters, HCIJourneyFilterType type, HCIJourneyFilterMode mode,
                                  String value) {
        if (value != null && value.length() > 0) {
            HCIJourneyFilter filter = new HCIJourneyFilter();
            filter.setType(type);
            filter.setMode(mode);
            filter.setValue(value);
            filters.add(filter);
        }
    }

    private HCIRequest buildSingleRequest(HCIServiceMethod method, HCIServiceRequest req) {
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        frame.setCfg(createConfig());
        frame.setMeth(method);
        frame.setReq(req);
        List<HCIServiceRequestFrame> frames = new LinkedList<>();
        frames.add(frame);
        return buildRequest(frames);
    }
}
