/*
 * Assembles HCIRequest objects for location lookups: details for one or several locations, name
 * matching, nearby and rectangle searches, a location graph, a whole-world dated POI and event
 * query, and a plain location search. Each create method wraps one or more HCIServiceRequestFrame
 * objects, each with a fresh createConfig() and a service method, and passes the list to the
 * inherited buildRequest. The nearby and rectangle searches share the private helpers.
 * buildGeoFrames yields POI frames split by meta filters and buildGeoPosFrame yields a single stop
 * frame, both built on buildBaseGeoPos, and the query's flags decide which of them run. Product
 * filters are read from string resources through the stored application context.
 */
package de.talnolor.hci.request;

import android.content.Context;
import android.content.res.Resources;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCIClient;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIGeoRect;
import de.talnolor.hci.model.HCIGeoRing;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCILocMatchDataSource;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationField;
import de.talnolor.hci.model.HCILocationFilter;
import de.talnolor.hci.model.HCILocationFilterMode;
import de.talnolor.hci.model.HCILocationFilterType;
import de.talnolor.hci.model.HCILocationInput;
import de.talnolor.hci.model.HCILocationNGrammFilter;
import de.talnolor.hci.model.HCILocationNGrammFilterMode;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_LocDetails;
import de.talnolor.hci.model.HCIServiceRequest_LocGeoPos;
import de.talnolor.hci.model.HCIServiceRequest_LocGraph;
import de.talnolor.hci.model.HCIServiceRequest_LocMatch;
import de.talnolor.hci.model.HCIServiceRequest_LocSearch;
import de.talnolor.hci.tripsearch.LocationConverter;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builder to create location related request objects for the server.
 */
public class LocationRequestBuilder extends BaseRequestBuilder {

	/**
	 * One converter per builder; buildAuth hands back this same instance on every call, so all
	 * callers share it.
	 */
	private HciLocationConverter requestParams = new HciLocationConverter();

	private Context appContext;
	/**
	 * Package name passed to Resources.getIdentifier in buildGeoFrames when looking up the
	 * per-product filter strings.
	 */
	private String resourcePackage;

	public LocationRequestBuilder(String auth, String clientId, ProductLabels productLabels, ViewState viewState, StationItem stationItem, Context appContext, String the_resourcePackage) {
		super(auth, clientId, productLabels, viewState, stationItem, null);
		// note the application context as we get the resources are read out in this class (not neccessarily an activity!)
		this.appContext = appContext.getApplicationContext();
		this.resourcePackage = the_resourcePackage;
	}

	/**
	 * @return the {@link HciLocationConverter} object of this builder
	 */
	public HciLocationConverter buildAuth() {
		return this.requestParams;
	}

	/**
	 * Builds the locDetails request
	 *
	 * @param locIds
	 * 		the POIs to query
	 * @return HCIRequest object
	 */
	public HCIRequest createLocDetailsRequest(Map<String, Location2> locIds) {
		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_DETAILS);
		HCIServiceRequest_LocDetails request = new HCIServiceRequest_LocDetails();

		List<HCILocation> locations = new LinkedList<>();
		// Entries whose conversion yields null are dropped silently, so the request may carry
		// fewer locations than the map has keys.
		for (Map.Entry<String, Location2> entry : locIds.entrySet()) {
			HCILocation hciloc = LocationConverter.createLocationWithId(entry.getKey(), entry.getValue());
			if (hciloc != null) {
				locations.add(hciloc);
			}
		}

		request.setLocL(locations);

		// Checked only after conversion. An empty map, or one whose entries all convert to null,
		// ends in this exception and no request is returned.
		if (locations.size() == 0)
			throw new IllegalArgumentException("no locations given");

		// Only products and icons are asked for; attributes, info texts and HIM data are switched
		// off.
		request.setGetAttributes(false);
		request.setGetInfotexts(false);
		request.setGetHIM(false);
		request.setGetProducts(true);
		request.setGetIcons(true);

		serviceRequestFrame.setReq(request);

		serviceRequestFrameList.add(serviceRequestFrame);

		return buildRequest(serviceRequestFrameList);
	}

	public HCIRequest createSingleLocDetailsRequest(Location2 location) {
		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_DETAILS);
		HCIServiceRequest_LocDetails request = new HCIServiceRequest_LocDetails();

		List<HCILocation> locations = new LinkedList<>();
		locations.add(LocationConverter.toHciLocation(location));
		request.setLocL(locations);
		// Tariff data is requested unless the config value is exactly "OFF". An absent key yields
		// null, which also turns tariff on.
		request.setGetTariff(!"OFF".equals(AppConfig.getInstance().getStringOrNull("LOCATIONINFO_TARIFF_LIST_MODE")));

		serviceRequestFrame.setReq(request);

		serviceRequestFrameList.add(serviceRequestFrame);

		return buildRequest(serviceRequestFrameList);
	}

	/**
	 * Builds a location matching depending on a given query, esp. a given journey location with name.
	 *
	 * @param journeyQuery
	 * 		Methods acts of this parameter
	 * @return HCIRequest object
	 */
	public HCIRequest createLocMatchRequest(JourneyQuery journeyQuery, boolean isOrigin) {
		if (journeyQuery == null || journeyQuery.getLocation() == null)
			throw new IllegalArgumentException("parameter may not be null");

		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_MATCH);
		HCIServiceRequest_LocMatch request = new HCIServiceRequest_LocMatch();

		HCILocationInput input = new HCILocationInput();
		HCILocationField loctype;
		// Maps the query's role to the input field: DESTINATION to D, VIA to V, and every other
		// role to S.
		switch (journeyQuery.getLocationRole()) {
			case DESTINATION:
				loctype = HCILocationField.D;
				break;
			case VIA:
				loctype = HCILocationField.V;
				break;
			default:
				loctype = HCILocationField.S;
		}

		input.setField(loctype);
		input.setLoc(LocationConverter.toHciLocation(journeyQuery.getLocation()));
		// The result count comes from config and falls back to 25 when the key is not set.
		input.setMaxLoc(AppConfig.getInstance().getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25));

		// Filters are appended to the list the input already holds, not to a new list, so
		// input.getLocFltrL() has to return a live, non-null list.
		List<HCILocationFilter> filterList = input.getLocFltrL();

		// The NGR filter is added only when there is no short label and both area level and radius
		// differ from -1. For example, level 3 and radius 500 give start id "3" and end id "500".
		if (journeyQuery.getLocation().getShortLabel() == null && journeyQuery.getLocation().getAreaLevel() != -1 && journeyQuery.getLocation().getAreaRadius() != -1) {
			// filter by level and radius
			HCILocationFilter ringFilter = new HCILocationFilter();
			ringFilter.setType(HCILocationFilterType.NGR);

			HCILocationNGrammFilter ngrFilterBegin = new HCILocationNGrammFilter();
			ngrFilterBegin.setType(HCILocationNGrammFilterMode.SLCT_STNR);
			ngrFilterBegin.setStartIds(String.valueOf(journeyQuery.getLocation().getAreaLevel()));
			ngrFilterBegin.setEndIds(String.valueOf(journeyQuery.getLocation().getAreaRadius()));

			ringFilter.setNgramm(ngrFilterBegin);
			filterList.add(ringFilter);
		}

		// This check is independent of the NGR check above, so both filters can be present at
		// once.
		if (journeyQuery.getLocation().getAreaId() != null) {
			// filter only by id
			HCILocationFilter idFilter = new HCILocationFilter();
			idFilter.setType(HCILocationFilterType.ATTRL);
			idFilter.setMode(HCILocationFilterMode.INC);
			idFilter.setValue(journeyQuery.getLocation().getAreaId());
			filterList.add(idFilter);
		}

		request.setInput(input);
		// A short label is sent as cntry and switches the data source to PSF; the same label also
		// kept the NGR filter out above.
		if (journeyQuery.getLocation().getShortLabel() != null) {
			request.setCntry(journeyQuery.getLocation().getShortLabel());
			request.setDts(HCILocMatchDataSource.PSF);
		}

		serviceRequestFrame.setReq(request);
		serviceRequestFrameList.add(serviceRequestFrame);

		HCIRequest hciRequest = buildRequest(serviceRequestFrameList);

		// The position goes into the client block, which exists only once buildRequest has run, so
		// this step has to come last. It is skipped when the config flag is false (default true)
		// or when no exclusion area is set.
		if (AppConfig.getInstance().getBoolean("LOCATION_SEARCH_WITH_POSITION", true) && journeyQuery.getExclusionArea() != null) {
			HCIClient client = hciRequest.getClient();
			HCICoord coord = new HCICoord();
			coord.setX(journeyQuery.getExclusionArea().getLongitudeE6());
			coord.setY(journeyQuery.getExclusionArea().getLatitudeE6());
			client.setPos(coord);
		}

		return hciRequest;
	}

	/**
	 * Builds the nearbyRequest request
	 *
	 * @param query
	 * 		JourneyQuery object given by the app
	 * @return HCIRequest object
	 */
	public HCIRequest createNearbyRequest(JourneyQuery query) {
		if (query.getLocation() == null)
			throw new IllegalArgumentException("parameter may not be null");

		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		// Max distance stays at -1 unless the query's transfer limit is non-zero, in which case
		// that limit is used.
		HCIGeoRing geoRing = new HCIGeoRing();
		geoRing.setMaxDist(-1);
		HCICoord coord = new HCICoord();
		coord.setX(query.getLocation().getLatitude());
		coord.setY(query.getLocation().getLongitude());
		geoRing.setCCrd(coord);
		if (query.getTransferLimit() != 0)
			geoRing.setMaxDist(query.getTransferLimit());

		// The flags select the frames: 4 adds the POI frames, 2 adds the stop frame, and 6 passes
		// both checks (6 - 4 == 2) and adds both. Any other value leaves the list empty.
		if (query.getFlags() == 4
			|| query.getFlags() - 4 == 2)
			serviceRequestFrameList.addAll(buildGeoFrames(geoRing, null, query));

		if (query.getFlags() == 2
			|| query.getFlags() - 4 == 2)
			serviceRequestFrameList.add(buildGeoPosFrame(geoRing, null, query));

		return buildRequest(serviceRequestFrameList);
	}

	/**
	 * Creates a HCIRequest with the given location via LocGraph method.
	 *
	 * @param location
	 * 		the fist Location to start searching
	 * @return HCIRequest object for the following search
	 */
	public HCIRequest createLocGraphRequest(Location2 location) {
		if (location == null)
			throw new IllegalArgumentException("parameter may not be null");

		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_GRAPH);
		HCIServiceRequest_LocGraph request = new HCIServiceRequest_LocGraph();

		List<HCILocation> locationList = new LinkedList<>();
		locationList.add(LocationConverter.toHciLocation(location));
		request.setLocL(locationList);
		request.setFindAequivalent(true);
		request.setGetPasslist(true);

		List<HCIJourneyFilter> locationFilterList = new LinkedList<>();
		HCIJourneyFilter locationFilter = new HCIJourneyFilter();
		locationFilter.setType(HCIJourneyFilterType.PROD);
		locationFilter.setMode(HCIJourneyFilterMode.BIT);
		locationFilter.setValue("000011111111");
		locationFilterList.add(locationFilter);
		request.setJnyFltrL(locationFilterList);

		serviceRequestFrame.setReq(request);
		serviceRequestFrameList.add(serviceRequestFrame);

		return buildRequest(serviceRequestFrameList);
	}

	/**
	 * Creates a HCIRequest GeoPos with the given date.
	 *
	 * @param date
	 * 		the date to get POIs for
	 * @return HCIRequest object for the following search
	 */
	public HCIRequest createDateGeoPosRequest(TalnolorDateTime date) {
		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_GEO_POS);
		HCIServiceRequest_LocGeoPos request = new HCIServiceRequest_LocGeoPos();

		HCIGeoRect rect = new HCIGeoRect();

		HCICoord llCrd = new HCICoord();
		// The lower-left and upper-right corners span -180..180 longitude and -90..90 latitude in
		// microdegrees, the same X/Y convention the E6 getters use elsewhere here, so the
		// rectangle covers the whole globe.
		llCrd.setX(-180000000);
		llCrd.setY(-90000000);
		rect.setLlCrd(llCrd);

		HCICoord urCrd = new HCICoord();
		urCrd.setX(180000000);
		urCrd.setY(90000000);
		rect.setUrCrd(urCrd);

		request.setRect(rect);
		request.setDate(HciMessageConverter.formatDate(date));
		// The time is always taken from a TalnolorDateTime of 0, so only the date depends on the
		// argument.
		request.setTime(HciMessageConverter.formatTime(new TalnolorDateTime(0)));
		request.setPeriod(1440);
		request.setGetEvents(true);
		request.setGetPOIs(true);

		serviceRequestFrame.setReq(request);
		serviceRequestFrameList.add(serviceRequestFrame);

		return buildRequest(serviceRequestFrameList);
	}

	/**
	 * Builds the rectRequest request
	 *
	 * @param query
	 * 		JourneyQuery object given by the app
	 * @return HCIRequest object
	 */
	public HCIRequest createRectRequest(JourneyQuery query) {
		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIGeoRect geoRect = new HCIGeoRect();
		HCICoord coord = new HCICoord();
		// The query's origin area gives the lower-left corner and its destination area gives the
		// upper-right corner.
		coord.setX(query.getOriginArea().getLongitudeE6());
		coord.setY(query.getOriginArea().getLatitudeE6());
		geoRect.setLlCrd(coord);

		HCICoord coord2 = new HCICoord();
		coord2.setX(query.getDestinationArea().getLongitudeE6());
		coord2.setY(query.getDestinationArea().getLatitudeE6());
		geoRect.setUrCrd(coord2);

		// Same flag rule as createNearbyRequest: 4 gives the POI frames, 2 the stop frame, and 6
		// both.
		if (query.getFlags() == 4
			|| query.getFlags() - 4 == 2)
			serviceRequestFrameList.addAll(buildGeoFrames(null, geoRect, query));

		if (query.getFlags() == 2
			|| query.getFlags() - 4 == 2)
			serviceRequestFrameList.add(buildGeoPosFrame(null, geoRect, query));

		return buildRequest(serviceRequestFrameList);
	}

	/**
	 * Builds the locSearch request
	 *
	 * @param query
	 * 		JourneyQuery object given by the app
	 * @return HCIRequest object
	 */
	public HCIRequest createLocSearchRequest(JourneyQuery query, boolean getPOIs, boolean getLocationsWithMeld) {
		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_SEARCH);
		HCIServiceRequest_LocSearch request = new HCIServiceRequest_LocSearch();

		// The query contributes only this limit; zero or negative values leave maxLoc unset.
		if (query.getBikeLimit() > 0) {
			request.setMaxLoc(query.getBikeLimit());
		}

		request.setGetPOIs(getPOIs);
		// getLocationsWithMeld decides whether stops are returned.
		request.setGetStops(getLocationsWithMeld);

		serviceRequestFrame.setReq(request);
		serviceRequestFrameList.add(serviceRequestFrame);

		return buildRequest(serviceRequestFrameList);
	}

	/**
	 * Builds the POI frames for a nearby or rectangle search. Exactly one of geoRing and geoRect
	 * must be non-null, otherwise an IllegalArgumentException is thrown.
	 */
	private List<HCIServiceRequestFrame> buildGeoFrames(HCIGeoRing geoRing, HCIGeoRect geoRect, JourneyQuery query) {
		if (geoRing == null && geoRect == null || geoRing != null && geoRect != null)
			throw new IllegalArgumentException("illegal combination of geo-references");

		List<HCIServiceRequestFrame> serviceRequestFrameList = new ArrayList<>();

		List<HCILocationFilter> locationMetaFilters = new ArrayList<>();
		List<HCILocationFilter> locationNormalFilters = new ArrayList<>();
		if (query.getProducts().size() > 0) {
			Resources res = appContext.getResources();
			for (String production : query.getProducts()) {
				// getIdentifier returns 0 when no string resource of that name exists in
				// resourcePackage. For example, product "bus" looks up haf_map_server_filter_bus.
				int id = res.getIdentifier("haf_map_server_filter_" + production, "string", this.resourcePackage);

				// Without a resource, the product name itself becomes an ATTRP inclusion filter.
				if (id == 0) {
					HCILocationFilter locationFilter = new HCILocationFilter();
					locationFilter.setType(HCILocationFilterType.ATTRP);
					locationFilter.setMode(HCILocationFilterMode.INC);
					locationFilter.setValue(production);
					locationNormalFilters.add(locationFilter);
					continue;
				}

				try {
					GsonBuilder gb = new GsonBuilder();
					Gson gson = gb.create();
					// The resource text is parsed as JSON into a filter. META filters go to their
					// own list because each one gets a separate frame below.
					HCILocationFilter locationFilter = gson.fromJson(res.getString(id), HCILocationFilter.class);

					if (locationFilter.getType() == HCILocationFilterType.META) {
						locationMetaFilters.add(locationFilter);
					} else {
						locationNormalFilters.add(locationFilter);
					}
				} catch (Exception e) {
					// Text is not a valid json filter or can not be parsed
				}
			}
		}

		// Add separate meta filter calls
		for (HCILocationFilter metaFilter : locationMetaFilters) {
			// One LOC_GEO_POS frame per meta filter. Each frame gets a freshly built POI request
			// that carries only that meta filter plus the avoided stations.
			HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
			serviceRequestFrame.setCfg(createConfig());
			serviceRequestFrame.setMeth(HCIServiceMethod.LOC_GEO_POS);
			HCIServiceRequest_LocGeoPos metaRequest = buildPoiGeoPos(geoRing, geoRect, query);
			metaRequest.getLocFltrL().add(metaFilter);
			serviceRequestFrame.setReq(metaRequest);
			serviceRequestFrameList.add(serviceRequestFrame);
		}

		// Add one request carrying all normal filters
		if (locationMetaFilters.size() == 0 || locationMetaFilters.size() > 0 && locationNormalFilters.size() > 0) {
			HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
			serviceRequestFrame.setCfg(createConfig());
			serviceRequestFrame.setMeth(HCIServiceMethod.LOC_GEO_POS);
			HCIServiceRequest_LocGeoPos metaRequest = buildPoiGeoPos(geoRing, geoRect, query);
			if (locationNormalFilters.size() > 0) {
				metaRequest.getLocFltrL().addAll(locationNormalFilters);
			}
			serviceRequestFrame.setReq(metaRequest);
			serviceRequestFrameList.add(serviceRequestFrame);
		}

		return serviceRequestFrameList;
	}

	/**
	 * Builds the single stop frame with stops on and POIs off. It applies the same rule that
	 * exactly one of ring or rectangle is given.
	 */
	private HCIServiceRequestFrame buildGeoPosFrame(HCIGeoRing geoRing, HCIGeoRect geoRect, JourneyQuery query) {
		if (geoRing == null && geoRect == null || geoRing != null && geoRect != null)
			throw new IllegalArgumentException("illegal combination of geo-references");

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.LOC_GEO_POS);
		HCIServiceRequest_LocGeoPos request = buildBaseGeoPos(geoRing, geoRect, query);

		// A non-zero getMaxChanges value is sent as a PROD inclusion filter in its decimal string
		// form, e.g. 5 becomes "5".
		if (query.getMaxChanges() != 0) {
			HCILocationFilter filter = new HCILocationFilter();
			filter.setType(HCILocationFilterType.PROD);
			filter.setMode(HCILocationFilterMode.INC);
			filter.setValue(query.getMaxChanges() + "");
			request.getLocFltrL().add(filter);
		}

		// Each id in getAvoidLines becomes an ATTRL inclusion filter; a null list adds nothing.
		if (query.getAvoidLines() != null) {
			for (String id : query.getAvoidLines()) {
				HCILocationFilter filter = new HCILocationFilter();
				filter.setType(HCILocationFilterType.ATTRL);
				filter.setMode(HCILocationFilterMode.INC);
				filter.setValue(id);
				request.getLocFltrL().add(filter);
			}
		}

		// Filter types go in as META filters with no mode set.
		if (query.getFilterTypes() != null) {
			for (String filter : query.getFilterTypes()) {
				HCILocationFilter locationFilter = new HCILocationFilter();
				locationFilter.setType(HCILocationFilterType.META);
				locationFilter.setValue(filter);
				request.getLocFltrL().add(locationFilter);
			}
		}


		if (query.getBikeLimit() > 0) {
			request.setMaxLoc(query.getBikeLimit());
		}

		request.setGetStops(true);
		request.setGetPOIs(false);

		serviceRequestFrame.setReq(request);

		return serviceRequestFrame;
	}

	/**
	 * Shared base for both frame kinds. The ring wins if both are given, though the callers reject
	 * that case first.
	 */
	private HCIServiceRequest_LocGeoPos buildBaseGeoPos(HCIGeoRing geoRing, HCIGeoRect geoRect, JourneyQuery query) {
		HCIServiceRequest_LocGeoPos request = new HCIServiceRequest_LocGeoPos();

		if (geoRing != null)
			request.setRing(geoRing);
		else if (geoRect != null)
			request.setRect(geoRect);

		// Date and time both come from the query date; when it is null, neither is set.
		if (query.getDate() != null) {
			request.setDate(HciMessageConverter.formatDate(query.getDate()));
			request.setTime(HciMessageConverter.formatTime(query.getDate()));
		}

		// Zoom is taken from getMinTransferTime. Zero is sent, while negative values are left out.
		if (query.getMinTransferTime() >= 0) {
			request.setZoom(query.getMinTransferTime());
		}

		return request;
	}

	/**
	 * POI variant of the base request: POIs on, stops off, maxLoc from a positive bike limit, and
	 * each id in getAvoidStations added as an ATTRL inclusion filter.
	 */
	private HCIServiceRequest_LocGeoPos buildPoiGeoPos(HCIGeoRing geoRing, HCIGeoRect geoRect, JourneyQuery query) {
		HCIServiceRequest_LocGeoPos request = buildBaseGeoPos(geoRing, geoRect, query);
		request.setGetStops(false);
		request.setGetPOIs(true);

		if (query.getBikeLimit() > 0) {
			request.setMaxLoc(query.getBikeLimit());
		}

		if (query.getAvoidStations() != null) {
			for (String id : query.getAvoidStations()) {
				HCILocationFilter filter = new HCILocationFilter();
				filter.setType(HCILocationFilterType.ATTRL);
				filter.setMode(HCILocationFilterMode.INC);
				filter.setValue(id);
				request.getLocFltrL().add(filter);
			}
		}
		return request;
	}

}
