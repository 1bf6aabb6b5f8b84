/*
 * Turns a ConnectionRequest into the connection part of an HCI service request, used by both the
 * trip search and the search-on-trip builders. applyBaseParams writes departure, arrival, via
 * locations and journey filters. applyAllParams runs it first and then adds anti-vias, change-time
 * limits, GIS walk, bike and car filters, and tariff and output flags. The private helpers only
 * append to lists handed in by the two public methods. Output flags come from the ViewState and
 * HCITariffRequest given at construction, together with AppConfig switches, and the passed request
 * object is changed in place.
 */
package de.talnolor.hci.tripsearch;

import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationKey;
import de.talnolor.data.request.connection.IVConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.RefreshMode;
import de.talnolor.hci.model.HCIAntiViaLocation;
import de.talnolor.hci.model.HCIGisFilter;
import de.talnolor.hci.model.HCIGisFilterMode;
import de.talnolor.hci.model.HCIGisFilterType;
import de.talnolor.hci.model.HCIGisProfile;
import de.talnolor.hci.model.HCIGisType;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIPTSearchMode;
import de.talnolor.hci.model.HCIServiceRequest_ConnectionData;
import de.talnolor.hci.model.HCITariffRequest;
import de.talnolor.hci.model.HCIViaLocation;
import de.talnolor.utils.ViewState;
import de.talnolor.utils.TextUtils2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class fills the connection data shared by HCI TripSearch and SearchOnTrip requests.
 * <p>
 * It is used by {@link de.talnolor.hci.tripsearch.TripSearchBuilder} and
 * {@link de.talnolor.hci.tripsearch.SearchOnTripBuilder}.
 */
final class ConnectionRequestBuilder {

    /**
     * Configuration read by the BAIM, line-filter, bike-infrastructure and car-mode switches;
     * fetched once when the builder is created.
     */
    private final AppConfig config;
    /**
     * isSelected attaches the tariff request and sets getTariff, and isVisible sets getEco.
     * isClickable and isExpanded are the fallbacks for the pass list and polyline flags when the
     * request carries no ticket filter of its own.
     */
    private final ViewState settings;
    /**
     * Attached to the request only when settings.isSelected() is true.
     */
    private final HCITariffRequest tariffRequest;

    ConnectionRequestBuilder(ViewState settings, HCITariffRequest tariffRequest) {
        this.settings = settings;
        this.tariffRequest = tariffRequest;
        this.config = AppConfig.getInstance();
    }

    /**
     * Builds a ServiceRequest with the given Param.
     *
     * @param requestData The location data to build the ServiceRequest
     * @param request     The ConnectionRequest needed to apply the correct request params
     */
    void applyBaseParams(HCIServiceRequest_ConnectionData requestData, ConnectionRequest request) {
        // Only the request is checked here; requestData has no such check and is used directly
        // below.
        if (request == null) {
            throw new IllegalArgumentException("parameter may not be null");
        }
        // Departure and arrival each become a one-element list. The converter returns null for a
        // null location, so a missing start or target gives a list holding null.
        List<HCILocation> entryPoints = new LinkedList<>();
        entryPoints.add(LocationConverter.toHciLocation(request.getStartLocation()));
        requestData.setDepLocL(entryPoints);

        entryPoints = new LinkedList<>();
        entryPoints.add(LocationConverter.toHciLocation(request.getTarget()));
        requestData.setArrLocL(entryPoints);

        List<HCIViaLocation> viaLocList = new LinkedList<>();
        HCIViaLocation viaLocation;
        // Slots run from 0 up to the configured maximum and empty ones are skipped. For a maximum
        // of 3 with vias at 0 and 2, the list holds two entries, each keeping the stay duration
        // read at its own index.
        for (int i = 0; i < AppConfig.getInstance().getMaxVias(); i++) {
            Location2 loc = request.getViaLocation(i);
            if (loc != null) {
                viaLocation = new HCIViaLocation();
                viaLocation.setLoc(LocationConverter.toHciLocation(loc));
                viaLocList.add(viaLocation);
                viaLocation.setMin(request.getViaDuration(i));
            }
        }
        // The via list is only set when at least one via exists; otherwise the request field is
        // left untouched.
        if (viaLocList.size() > 0) {
            requestData.setViaLocL(viaLocList);
        }
        /*
         * Routing for this request is the interval-based push mode
         */
        if (request.getRoutingMode() == RefreshMode.INTERVAL_PUSH && request.getPushJourneyFilters() != null) {
            List<HCIJourneyFilter> journeyFilters = new LinkedList<>();
            for (LocationKey filterRoute : request.getPushJourneyFilters()) {
                // A key whose values cannot be turned into a filter throws inside the try and is
                // left out, so the resulting list can be shorter than the key list, or empty.
                try {
                    HCIJourneyFilter filter = new HCIJourneyFilter();
                    filter.setType(HCIJourneyFilterType.fromValue(filterRoute.getOriginId()));
                    filter.setMode(HCIJourneyFilterMode.fromValue(filterRoute.getDestinationId()));
                    filter.setValue(filterRoute.getLineName());
                    filter.setMeta(filterRoute.getDirection());
                    // An index of -1 means no location index, and the field is then left unset.
                    if (filterRoute.getIndex() != -1) {
                        filter.setLocIdx(filterRoute.getIndex());
                    }
                    journeyFilters.add(filter);
                } catch (Exception ignored) {
                }
            }
            requestData.setJnyFltrL(journeyFilters);
        } else {
            /*
             * The default case
             */
            List<HCIJourneyFilter> journeyFilters = new LinkedList<>();

            if (request.isBikeOnly()) {
                HCIJourneyFilter filter = new HCIJourneyFilter();
                filter.setType(HCIJourneyFilterType.BC);
                filter.setMode(HCIJourneyFilterMode.INC);
                journeyFilters.add(filter);
            }

            // A null or empty product bit field adds no product filter.
            if (request.getProductsField() != null && request.getProductsField().length() > 0) {
                addJourneyFilter(journeyFilters, HCIJourneyFilterType.PROD, HCIJourneyFilterMode.BIT, request.getProductsField());
            }

            if (config.getBoolean("BAIM_ENABLED", false)) {
                String[] baimMetas = config.getStringArray("BAIM_META_FILTERS", "");
                // The BAIM value indexes into the configured meta array. With entries {"", "m1"},
                // a value of 1 adds a META include filter with "m1". A value of 0 hits the empty
                // entry and 2 is out of range, so neither adds one.
                if (baimMetas.length > request.getBaim() && !"".equals(baimMetas[request.getBaim()])) {
                    HCIJourneyFilter filter = new HCIJourneyFilter();
                    filter.setType(HCIJourneyFilterType.META);
                    filter.setMode(HCIJourneyFilterMode.INC);
                    filter.setMeta(baimMetas[request.getBaim()]);
                    journeyFilters.add(filter);
                }
            }

            // The chosen lines are joined with commas into one LINE filter, which is included or
            // excluded as a whole depending on the request flag.
            if (config.getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false) && request.getJourneyFilterLines() != null) {
                addJourneyFilter(journeyFilters, HCIJourneyFilterType.LINE,
                        request.isJourneyFilterLinesInclude() ? HCIJourneyFilterMode.INC : HCIJourneyFilterMode.EXC,
                        TextUtils2.join(request.getJourneyFilterLines(), ","));
            }

            if (request.isIndoor()) {
                addIndoorFilters(journeyFilters, request);
            }

            addDefinedFilters(journeyFilters, request);
            addMobilityProductFilters(journeyFilters, request);
            addAccessibilityFilters(journeyFilters, request);

            requestData.getJnyFltrL().addAll(journeyFilters);
        }
    }

    /**
     * Builds a ServiceRequest with the given Param, including advanced and GIS settings.
     *
     * @param requestData The location data to build the ServiceRequest
     * @param request     The ConnectionRequest needed to apply the correct request params
     */
    void applyAllParams(HCIServiceRequest_ConnectionData requestData, ConnectionRequest request) {
        // Base locations and journey filters are written first; the steps below only set fields
        // that the base step does not touch.
        applyBaseParams(requestData, request);
        requestData.setOutFrwd(request.isOutwardForward());
        requestData.setRetFrwd(request.isOutwardForward());
        requestData.setEconomic(request.isCheapConnection());
        requestData.setIndoor(request.isIndoor());

        List<HCIAntiViaLocation> avList = new LinkedList<>();
        HCIAntiViaLocation av;
        // Anti-vias use the same slot scheme as vias: up to the configured maximum, empty slots
        // skipped, and the list set only when non-empty.
        for (int i = 0; i < AppConfig.getInstance().getMaxAntiVias(); i++) {
            Location2 loc = request.getAntiViaLocation(i);
            if (loc != null) {
                av = new HCIAntiViaLocation();
                av.setLoc(LocationConverter.toHciLocation(loc));
                avList.add(av);
            }
        }
        if (avList.size() > 0) {
            requestData.setAntiViaLocL(avList);
        }

        // Advanced Settings
        if (request.getMinChangeTime() != 0) {
            // A minimum change time of 0, a change count of -1 and a change speed of exactly 100
            // leave their fields unset. Supplementary change time is only sent when it is
            // positive.
            requestData.setMinChgTime(request.getMinChangeTime());
        }

        if (request.getChangeSpeed() != 100) {
            requestData.setExtChgTime(request.getChangeSpeed());
        }

        if (request.getSupplChangeTime() > 0) {
            requestData.setSupplChgTime(request.getSupplChangeTime());
        }

        if (request.getMaxChangeCount() != -1) {
            requestData.setMaxChg(request.getMaxChangeCount());
        }

        // Checked after the change-count limit, so a direct connection always forces zero changes
        // and overrides any maximum set just above.
        if (request.isDirectConnection()) {
            requestData.setMaxChg(0);
        }

        // The GIS list is always set, even when empty.
        List<HCIGisFilter> gisFilters = new LinkedList<>();
        addFootFilters(gisFilters, request);
        addBikeFilters(gisFilters, request);
        addCarFilters(gisFilters, request);
        requestData.setGisFltrL(gisFilters);

        if (settings.isSelected()) {
            requestData.setTrfReq(tariffRequest);
        }

        if (request.isUnsharpSearch()) {
            requestData.setUshrp(true);
        }

        // A ticket filter on the request wins over the view state for the pass list flag; the
        // secondary ticket filter does the same for the polyline flag.
        if (request.getTicketFilter() != null) {
            requestData.setGetPasslist(request.getTicketFilter());
        } else {
            requestData.setGetPasslist(settings.isClickable());
        }

        if (request.getSecondaryTicketFilter() != null) {
            requestData.setGetPolyline(request.getSecondaryTicketFilter());
        } else {
            requestData.setGetPolyline(settings.isExpanded());
        }

        requestData.setGetTariff(settings.isSelected());
        requestData.setGetEco(settings.isVisible());

        // Only FIRST and LAST map to a search mode; any other profile leaves the field unset.
        if (request.getTravelProfile() != null) {
            switch (request.getTravelProfile()) {
                case FIRST:
                    requestData.setPt(HCIPTSearchMode.FRST);
                    break;
                case LAST:
                    requestData.setPt(HCIPTSearchMode.LAST);
                    break;
            }
        }

    }

    /**
     * Shared helper for filters that need only type, mode and value; meta and location index stay
     * unset.
     */
    private void addJourneyFilter(List<HCIJourneyFilter> journeyFilters, HCIJourneyFilterType type, HCIJourneyFilterMode mode, String value) {
        HCIJourneyFilter filter = new HCIJourneyFilter();
        filter.setType(type);
        filter.setMode(mode);
        filter.setValue(value);
        journeyFilters.add(filter);
    }

    /**
     * Applies all user defined filters in the given ServiceRequest.
     *
     * @param journeyFilters The list of filters to complete
     * @param request        The ConnectionRequest needed to apply the correct request params
     */
    private void addDefinedFilters(List<HCIJourneyFilter> journeyFilters, ConnectionRequest request) {
        // Each defined string goes through addDefinedFilter, so one entry that does not parse
        // throws and stops the whole build.
        for (String filter : request.getDefinedFilters()) {
            addDefinedFilter(journeyFilters, filter);
        }
    }

    /**
     * A product counts as selected by default when its default flag and its exclude flag differ. A
     * user choice stored under the product name replaces the default flag. Each selected product
     * adds its configured filter string through addDefinedFilter, so that string must follow the
     * J:type:mode:value form.
     */
    private void addMobilityProductFilters(List<HCIJourneyFilter> journeyFilters, ConnectionRequest request) {
        IVConnectionOptions ivConnectionOptions = AppConfig.getInstance().getConnectionOptions();
        Map<String, Boolean> connectionOptions = request.getIvConnectionOptions();

        if (ivConnectionOptions != null) {
            for (IVConnectionOptions.MobilityProductCategory category : ivConnectionOptions.getCategories()) {
                for (IVConnectionOptions.MobilityProduct product : category.getProducts()) {
                    boolean selected = product.isSelectedByDefault() && !product.isFilterExclude() || !product.isSelectedByDefault() && product.isFilterExclude();
                    if (connectionOptions.containsKey(product.getName())) {
                        // A null stored value counts as false. Example: a product with
                        // filterExclude true that the user switched off gives false && !true ||
                        // !false && true = true, so its filter is added.
                        boolean shouldFilter = connectionOptions.get(product.getName()) != null && connectionOptions.get(product.getName());
                        selected = shouldFilter && !product.isFilterExclude() || !shouldFilter && product.isFilterExclude();
                    }
                    if (selected) {
                        addDefinedFilter(journeyFilters, product.getJnyFltr());
                    }
                }
            }
        }
    }

    /**
     * Builds a new {@link de.talnolor.hci.model.HCIJourneyFilter} for the given filter.
     * The filter must have the form 'J:type:mode:value'.
     *
     * @param journeyFilters The list to add the filter to
     * @param filter         The filter to apply
     */
    private void addDefinedFilter(List<HCIJourneyFilter> journeyFilters, String filter) {
        // The string is split on colons and a J filter needs at least four parts; fewer parts
        // throw an ArrayIndexOutOfBoundsException. META filters take the fourth part as meta and
        // ignore the mode part, while all other types take both mode and value.
        String[] value = filter.split(":");
        HCIJourneyFilter jnyFilter = new HCIJourneyFilter();
        switch (value[0]) {
            case "J":
                HCIJourneyFilterType type = HCIJourneyFilterType.fromValue(value[1]);
                jnyFilter.setType(type);
                if (type == HCIJourneyFilterType.META) {
                    jnyFilter.setMeta(value[3]);
                } else {
                    jnyFilter.setMode(HCIJourneyFilterMode.fromValue(value[2]));
                    jnyFilter.setValue(value[3]);
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid defined filter! Filter-type unknown. Filter was " + filter);
        }
        journeyFilters.add(jnyFilter);
    }

    /**
     * Applies all indoor filter.
     */
    private void addIndoorFilters(List<HCIJourneyFilter> journeyFilters, ConnectionRequest request) {
        // Using the elevator excludes both TR and RT, while each single flag excludes just one of
        // them. With stairs off and the elevator in use, the OR keeps TR from being added twice.
        if (request.isDisableStairs() || request.isUseElevator()) {
            /*
             * No stairs or if elevators should be used
             */
            addJourneyFilter(journeyFilters, HCIJourneyFilterType.ATTRF, HCIJourneyFilterMode.EXC, "TR");
        }
        if (request.isDisableEscalator() || request.isUseElevator()) {
            /*
             * No escalator or if elevators should be used
             */
            addJourneyFilter(journeyFilters, HCIJourneyFilterType.ATTRF, HCIJourneyFilterMode.EXC, "RT");
        }

    }

    /**
     * Applies the various accesible filters.
     */
    private void addAccessibilityFilters(List<HCIJourneyFilter> journeyFilters, ConnectionRequest request) {
        // These run for every request, indoor or not, so disabling stairs with indoor search on
        // adds both the TR and the w2 exclusion.
        if (request.isLowFloorVehicleOnly()) {
            addJourneyFilter(journeyFilters, HCIJourneyFilterType.ATTRJ, HCIJourneyFilterMode.INC, "LF");
        }
        if (request.isDisableStairs()) {
            addJourneyFilter(journeyFilters, HCIJourneyFilterType.ATTRF, HCIJourneyFilterMode.EXC, "w2");
        }
        if (request.isDisableEscalator()) {
            addJourneyFilter(journeyFilters, HCIJourneyFilterType.ATTRF, HCIJourneyFilterMode.EXC, "w3");
        }
        if (request.isDisableElevator()) {
            addJourneyFilter(journeyFilters, HCIJourneyFilterType.ATTRF, HCIJourneyFilterMode.EXC, "w4");
        }
    }

    /**
     * Builds all GIS-Filters regarding foot speed profiles.
     */
    private void addFootFilters(List<HCIGisFilter> gisFilters, ConnectionRequest request) {
        // When the bike replaces walking, no walk profile or walk speed is sent; addBikeFilters
        // adds bike_only for the same flag instead.
        if (request.isBikeReplacesWalk()) {
            // Dont use walk profile if bike profile is activated
            return;
        }

        if (request.getMaxFootPath() != -1) {
            addGisProfileFilter(gisFilters, HCIGisType.F, request.getMaxFootPath());
        }

        // -1 means no speed chosen. The values 0, 1 and 2 pick slow, normal and fast, and any
        // other value falls back to normal.
        if (request.getSpeed() != -1) {
            switch (request.getSpeed()) {
                case 0:
                    addGisMetaFilter(gisFilters, "foot_speed_slow");
                    break;
                case 1:
                    addGisMetaFilter(gisFilters, "foot_speed_normal");
                    break;
                case 2:
                    addGisMetaFilter(gisFilters, "foot_speed_fast");
                    break;
                default:
                    addGisMetaFilter(gisFilters, "foot_speed_normal");
                    break;
            }
        }
    }

    /**
     * Builds a GIS profile filter with the given maximum distance.
     */
    private void addGisProfileFilter(List<HCIGisFilter> gisFilters, HCIGisType routeType, int maxWalkPath) {
        // Profile filters are always FB mode with type P; only the route type and the maximum
        // distance vary.
        HCIGisFilter gisFilter = new HCIGisFilter();
        gisFilter.setMode(HCIGisFilterMode.FB);
        gisFilter.setType(HCIGisFilterType.P);
        HCIGisProfile profile = new HCIGisProfile();
        profile.setType(routeType);
        profile.setMaxdist(maxWalkPath);
        gisFilter.setProfile(profile);
        gisFilters.add(gisFilter);
    }

    /**
     * Adds a filter string for the FB and T modes.
     */
    private void addGisMetaFilter(List<HCIGisFilter> gisFilters, String filterText) {
        // Each meta option yields two entries, one for FB and one for T mode, so a single walk
        // speed adds two filters.
        gisFilters.add(createGisMetaFilter(HCIGisFilterMode.FB, filterText));
        gisFilters.add(createGisMetaFilter(HCIGisFilterMode.T, filterText));
    }

    /**
     * Adds a filter string to the specified mode.
     */
    @NonNull
    private HCIGisFilter createGisMetaFilter(HCIGisFilterMode mode, String filterText) {
        HCIGisFilter filter = new HCIGisFilter();
        filter.setMode(mode);
        filter.setType(HCIGisFilterType.M);
        filter.setMeta(filterText);
        return filter;
    }

    /**
     * Builds all GIS-Filters regarding bicycle speed profiles.
     */
    private void addBikeFilters(List<HCIGisFilter> gisFilters, ConnectionRequest request) {
        // The bike options are added independently of each other. Speeds 0 to 3 map to slow,
        // normal, fast and e-bike, and any other non-negative value falls back to normal.
        if (request.getMaxBicyclePath() != -1) {
            addGisProfileFilter(gisFilters, HCIGisType.B, request.getMaxBicyclePath());
        }

        if (request.isBikeDisableInclines()) {
            addGisMetaFilter(gisFilters, "bike_noascents");
        }

        // The infrastructure preference needs both the config switch and the request flag.
        if (config.getBoolean("CONN_OPTIONS_ENABLE_BIKE_INFRASTRUCTURE", false) && request.isBikeUseInfrastructure()) {
            addGisMetaFilter(gisFilters, "bike_preferbikeroute");
        }

        if (request.isBikeReplacesWalk()) {
            addGisMetaFilter(gisFilters, "bike_only");
        }

        if (request.getBikeSpeed() > -1) {
            switch (request.getBikeSpeed()) {
                case 0:
                    addGisMetaFilter(gisFilters, "bike_speed_slow");
                    break;
                case 1:
                    addGisMetaFilter(gisFilters, "bike_speed_normal");
                    break;
                case 2:
                    addGisMetaFilter(gisFilters, "bike_speed_fast");
                    break;
                case 3:
                    addGisMetaFilter(gisFilters, "bike_speed_ebike");
                    break;
                default:
                    addGisMetaFilter(gisFilters, "bike_speed_normal");
                    break;
            }
        }
    }


    /**
     * Builds all GIS-Filters regarding car speed profiles.
     */
    private void addCarFilters(List<HCIGisFilter> gisFilters, ConnectionRequest request) {
        // With the config switch on, car mode 0 gives fastest and any other value except -1 gives
        // shortest.
        if (config.getBoolean("CONN_OPTIONS_ENABLE_CAR_MODE", false) && request.getCarMode() != -1) {
            addGisMetaFilter(gisFilters, request.getCarMode() == 0 ? "car_fastest" : "car_shortest");
        }

        if (request.getCarSpeed() > -1) {
            switch (request.getCarSpeed()) {
                case 0:
                    addGisMetaFilter(gisFilters, "car_speed_slow");
                    break;
                case 1:
                    addGisMetaFilter(gisFilters, "car_speed_normal");
                    break;
                case 2:
                    addGisMetaFilter(gisFilters, "car_speed_fast");
                    break;
                default:
                    addGisMetaFilter(gisFilters, "car_speed_normal");
            }
        }

        // One maximum car distance produces two profile filters, for types K and P, both with the
        // same distance.
        if (request.getCarMaxCarPath() != -1) {
            addGisProfileFilter(gisFilters, HCIGisType.K, request.getCarMaxCarPath());
            addGisProfileFilter(gisFilters, HCIGisType.P, request.getCarMaxCarPath());
        }

        // Motorways are allowed unless the request turns them off, in which case car_nomotorway is
        // sent.
        if (!request.isCarUseMotorway()) {
            addGisMetaFilter(gisFilters, "car_nomotorway");
        }
    }
}
