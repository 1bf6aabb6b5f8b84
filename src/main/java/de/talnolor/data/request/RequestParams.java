package de.talnolor.data.request;

import android.support.annotation.CallSuper;
import android.util.Log;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.ui.option.OptionHolder;
import de.talnolor.utils.TextUtils2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides basic request parameters.
 */
public abstract class RequestParams implements DateTimeProxy, OptionHolder {

    /**
     * Read once when the class loads; 2 is used when BAIM_DEFAULT_INDEX is not configured.
     * isDefaultBaim and isPlainSearch compare against this value.
     */
    private static final int defaultBaimIndex = AppConfig.getInstance()
            .getInt("BAIM_DEFAULT_INDEX", 2);

    /*
     * ***** Parameters applied and used by requests
     */

    private TalnolorDataTypes.SearchMode searchMode = TalnolorDataTypes.SearchMode.ONLINE_PREFERRED;
    private TalnolorDataTypes.RealtimeMode realtimeMode = TalnolorDataTypes.RealtimeMode.DEFAULT;
    private TalnolorDateTime requestTime = null;
    private String productsField = "";
    private boolean searchForward = true;
    private boolean bikeOnly;

    private int baim = defaultBaimIndex;
    private boolean wheelchairOnly;
    private boolean lowFloorVehicleOnly;
    private boolean departure;
    private Location2 startLocation;
    private Location2 trainDeparture;
    private String train;
    private String journeyId;
    private Location2[] trainArrivalStations;
    /**
     * -1 means unset. clearTrainInfo restores -1, and the Map constructor keeps it when no train
     * keys are present.
     */
    private int cycleNr = -1;
    private int poolUic = -1;
    private int trainNr = -1;
    private int verbundId = -1;

    /** How the search was started: from the last location or by any other input. */
    private SearchLocationMode mode = SearchLocationMode.ANY;

    private TalnolorDateTime baseTimeTrainSearch;
    private TalnolorDateTime baseTimeTrainSearchArrival;

    /**
     * Constructor. Applies the values provided.
     */
    protected RequestParams(Location2 startLocation, TalnolorDateTime requestTime,
                            boolean departure) {
        // A null requestTime means "now". A fresh TalnolorDateTime is stored instead only when
        // REQUEST_NOW_SETS_NOW_MODE is configured false. setDate follows the same rule.
        this.startLocation = startLocation;
        if (requestTime != null) {
            this.requestTime = new TalnolorDateTime(requestTime);
        } else if (!AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            this.requestTime = new TalnolorDateTime();
        }
        this.departure = departure;
    }

    /**
     * Constructor. Creates the RequestParams-Class from a map.
     *
     * @param params map containing all values encoded as strings
     */
    public RequestParams(Map<String, String> params) {
        // Field initializers run before this call, so any key missing from the map keeps its
        // default, such as baim or realtimeMode DEFAULT.
        applyParams(params);
    }

    /**
     * Constructor. Creates the RequestParams-Class from a encoded byte[].
     *
     * @param data byte[] containing all values encoded as key=value
     */
    @Deprecated
    protected RequestParams(byte[] data) {
        applyParams(TextUtils2.parseKeyValueBytes(TextUtils2.fixEncoding(data)));
    }

    protected RequestParams() {
        this(null, null, true);
    }

    private void applyParams(Map<String, String> params) {
        // A location is rebuilt only when a non-empty name is present; the startLocation value
        // alone is not enough.
        if (params.containsKey("startLocationName") && !"".equals(params.get("startLocationName"))) {
            startLocation = Location2
                    .parse2(params.get("startLocationName"), params.get("startLocation"));
        }
        if (!params.containsKey("bdepart") || Integer.parseInt(params.get("bdepart")) == 1) {
            // bdepart by default is true.
            departure = true;
        }
        if (params.containsKey("requestTime")) {
            requestTime = new TalnolorDateTime().setMillis(Long.parseLong(params.get("requestTime")));
        }
        if (params.containsKey("bbike") && Integer.parseInt(params.get("bbike")) == 1) {
            bikeOnly = true;
        }
        if (params.containsKey("wheelchair") && Integer.parseInt(params.get("wheelchair")) == 1) {
            wheelchairOnly = true;
        }
        if (params.containsKey("productsField")) {
            try {
                // Only accepted when it parses as base 2. For example "101" is kept but "102" is
                // ignored. An empty string, or more than 31 digits, also throws and leaves the
                // field unchanged. serialize writes "" for the request-type default, so that
                // default reads back as "".
                Integer.parseInt(params.get("productsField"), 2);
                productsField = params.get("productsField");
            } catch (Throwable ignored) {
            }
        }
        if (params.containsKey("lowFloorVehicleOnly")) {
            lowFloorVehicleOnly = "1".equals(params.get("lowFloorVehicleOnly"));
        }
        if (params.containsKey("baim")) {
            baim = Integer.parseInt(params.get("baim"));
        }

        // This branch reads the trainDepartureStation* key set. Here cycleNr, poolUic, trainNr and
        // both base times are required: Integer.parseInt(null) and Long.parseLong(null) throw
        // NumberFormatException.
        if (params.containsKey("sTrain") && params.containsKey("trainDepartureStationName")) {
            trainDeparture = Location2
                    .parse2(params.get("trainDepartureStationName"), params.get("trainDepartureStation"));
            train = params.get("sTrain");

            if (params.containsKey("sJID")) {
                journeyId = params.get("sJID");
            }

            cycleNr = Integer.parseInt(params.get("cycleNr"));
            poolUic = Integer.parseInt(params.get("poolUic"));
            trainNr = Integer.parseInt(params.get("trainNr"));
            baseTimeTrainSearch = new TalnolorDateTime()
                    .setMillis(Long.parseLong(params.get("baseTimeTrainSearch")));
            baseTimeTrainSearchArrival = new TalnolorDateTime()
                    .setMillis(Long.parseLong(params.get("baseTimeTrainSearchArrival")));
        } else if (params.containsKey("sTrain") && params.containsKey("trainDepLocationName")) {
            trainDeparture = Location2
                    .parse2(params.get("trainDepLocationName"), params.get("trainDepLocation"));
            train = params.get("sTrain");
            if (params.containsKey("sJID")) {
                journeyId = params.get("sJID");
            }

            if (params.containsKey("iCycleNr")) {
                cycleNr = Integer.parseInt(params.get("iCycleNr"));
                poolUic = Integer.parseInt(params.get("iPoolUic"));
                trainNr = Integer.parseInt(params.get("iTrainNr"));
            }

            baseTimeTrainSearch = new TalnolorDateTime();
            if (params.containsKey("baseTimeTrainSearch")) {
                baseTimeTrainSearch.setMillis(Long.parseLong(params.get("baseTimeTrainSearch")));
            }
            baseTimeTrainSearchArrival = new TalnolorDateTime();
            if (params.containsKey("baseTimeTrainSearchArrival")) {
                baseTimeTrainSearchArrival
                        .setMillis(Long.parseLong(params.get("baseTimeTrainSearchArrival")));
            }
        }

        if (params.containsKey("verbundId")) {
            verbundId = Integer.parseInt(params.get("verbundId"));
        }

        if (params.containsKey("realtimeMode")) {
            // valueOf needs the exact enum constant name, which is what serialize writes; any
            // other text throws IllegalArgumentException.
            realtimeMode = TalnolorDataTypes.RealtimeMode.valueOf(params.get("realtimeMode"));
        }
    }

    protected int parseVersion(Map<String, String> params) {
        // A missing "version" key yields 0, while serialize always writes version=1.
        return params.containsKey("version") ? Integer.parseInt(params.get("version")) : 0;
    }

    /**
     * Serializes all parameters of this instance to a string.
     */
    public final String serialize() {
        return serialize(0);
    }

    /**
     * Serializes and returns the current list of request variables contained in this class to a string to make an
     * persistent object allowing later reconstruction.
     * <p>
     * Sub-classes should stay with the {@link RequestParams#serialize(int)} implementation and append their own values.
     * Sub-classes should take care of always calling the super method here.
     *
     * @param flags bit mask: 0x100 excludes the start location, 0x80 writes the start location in detail, both bits
     *              of 3 exclude the request time, 1 alone keeps only its time of day, 4 excludes the departure flag,
     *              0x20 excludes the products
     */

    @CallSuper
    public String serialize(int flags) {
        StringBuilder out = new StringBuilder();
        // The version line always comes first, and subclasses append their own lines after
        // everything written here.
        out.append("version=").append(1).append("\n");
        if ((flags & 0x100) == 0 && startLocation != null) {
            out.append("startLocationName=").append(startLocation.getName()).append("\n");
            if ((flags & 0x80) == 0) {
                out.append("startLocation=").append(startLocation.serialize()).append("\n");
            } else {
                out.append("startLocation=").append(startLocation.serializeDetailed(true)).append("\n");
            }
        }

        // Both low bits set drops the request time. Bit 1 alone reduces it to minutes within a
        // day. Example: 90,000,000 ms is 1500 minutes, 1500 % 1440 = 60, written as 3,600,000.
        if ((flags & 3) != 3) {
            if (requestTime != null) {
                long time = requestTime.getMillis();
                if ((flags & 1) != 0) {
                    time = (time / (1000 * 60) % (60 * 24)) * 1000 * 60;
                }
                out.append("requestTime=").append(time).append("\n");
            }
        }

        if ((flags & 4) == 0) {
            out.append("bdepart=").append(departure ? "1" : "0").append("\n");
        }

        out.append("bbike=").append(bikeOnly ? "1" : "0").append("\n");
        out.append("wheelchair=").append(wheelchairOnly ? "1" : "0").append("\n");

        if ((flags & 0x20) == 0 && productsField != null) {
            out.append("productsField=");
            // Written as an empty value when it equals the binary form of getRequestType(). For
            // example, type 5 matches "101" and produces "productsField=".
            out.append(productsField.equals(Integer.toBinaryString(getRequestType())) ? "" : productsField);
            out.append("\n");
        }

        out.append("lowFloorVehicleOnly=").append(lowFloorVehicleOnly ? "1" : "0").append("\n");

        out.append("baim=").append(baim).append("\n");

        // The train block is keyed on train alone. Its key names match the second branch of
        // applyParams.
        if (train != null) {
            out.append("trainDepLocationName=").append(trainDeparture.getName()).append("\n");
            out.append("trainDepLocation=").append(trainDeparture.serialize()).append("\n");

            out.append("sTrain=").append(train).append("\n");
            if (journeyId != null) {
                out.append("sJID=").append(journeyId).append("\n");
            }

            out.append("iCycleNr=").append(cycleNr).append("\n");
            out.append("iPoolUic=").append(poolUic).append("\n");
            out.append("iTrainNr=").append(trainNr).append("\n");

            out.append("baseTimeTrainSearch=").append(baseTimeTrainSearch.getMillis()).append("\n");
            out.append("baseTimeTrainSearchArrival=").append(baseTimeTrainSearchArrival.getMillis())
                    .append("\n");
        }

        out.append("verbundId=").append(verbundId).append("\n");

        out.append("realtimeMode=").append(realtimeMode).append("\n");

        return out.toString();
    }

    public int hashCodeFor(int flags) {
        // Derived from the same string equalsFor compares, so equal params for the same flags give
        // equal hash codes. Both change whenever a serialized field changes.
        return serialize(flags).hashCode();
    }

    @Override
    public int hashCode() {
        return hashCodeFor(0);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the full serialized form, so subclass values appended in serialize(int) take
        // part, and the concrete classes may differ.
        return obj instanceof RequestParams && serialize().equals(((RequestParams) obj).serialize());
    }

    public boolean equalsFor(Object obj, int flags) {
        return obj instanceof RequestParams && serialize(flags).equals(((RequestParams) obj).serialize(flags));
    }

    protected abstract int getRequestType();

    @Override
    public boolean isChecked() {
        return departure;
    }

    @Override
    public void setChecked(boolean checked) {
        departure = checked;
    }

    public boolean isOutwardForward() {
        return departure;
    }

    public void setMode(SearchLocationMode mode) {
        this.mode = mode;
    }

    public Location2 getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Location2 startLocation) {
        this.startLocation = startLocation;
    }

    @Override
    public TalnolorDateTime getDate() {
        return requestTime;
    }

    @Override
    public void setDate(TalnolorDateTime newDate) {
        if (newDate == null && !AppConfig.getInstance()
                .getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            requestTime = new TalnolorDateTime();
        } else {
            requestTime = newDate;
        }
    }

    public boolean isDefaultBaim() {
        return baim == defaultBaimIndex;
    }

    public int getBaim() {
        return baim;
    }

    public void setBaim(int baim) {
        this.baim = baim;
    }

    public boolean isBikeOnly() {
        return bikeOnly;
    }

    public void setBikeOnly(boolean bikeOnly) {
        this.bikeOnly = bikeOnly;
    }

    public boolean isWheelchairOnly() {
        return wheelchairOnly;
    }

    public void setWheelchairOnly(boolean wheelchairOnly) {
        this.wheelchairOnly = wheelchairOnly;
    }

    public boolean isLowFloorVehicleOnly() {
        return lowFloorVehicleOnly;
    }

    public void setLowFloorVehicleOnly(boolean lowFloorVehicleOnly) {
        this.lowFloorVehicleOnly = lowFloorVehicleOnly;
    }

    /**
     * Returns a bitmask according which kind of transport mode will be used in the connection provided.
     */
    public String getProductsField() {
        return productsField;
    }

    /**
     * Sets a bitmask according which kind of transport mode will be used in the connection provided. Null or empty
     * values are ignored.
     */
    public void setProductsField(String productsField) {
        if (productsField != null && !productsField.isEmpty()) {
            this.productsField = productsField;
        }
    }

    public void setCycleNr(int cycleNr) {
        this.cycleNr = cycleNr;
    }

    public void setPoolUic(int poolUic) {
        this.poolUic = poolUic;
    }

    public void setTrainNr(int trainNr) {
        this.trainNr = trainNr;
    }

    public String getTrain() {
        return train;
    }

    public void setTrain(String train) {
        this.train = train;
    }

    public Location2 getTrainDeparture() {
        return trainDeparture;
    }

    public void setTrainDeparture(Location2 trainDeparture) {
        this.trainDeparture = trainDeparture;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public TalnolorDateTime getBaseTimeTrainSearch() {
        return baseTimeTrainSearch;
    }

    public TalnolorDateTime getBaseTimeTrainSearchArrival() {
        return baseTimeTrainSearchArrival;
    }

    public void setBaseTimeTrainSearch(TalnolorDateTime baseTimeTrainSearch) {
        this.baseTimeTrainSearch = baseTimeTrainSearch;
    }

    public void setBaseTimeTrainSearchArrival(TalnolorDateTime baseTimeTrainSearchArrival) {
        this.baseTimeTrainSearchArrival = baseTimeTrainSearchArrival;
    }

    /**
     * return an array of train arrival station.
     */
    public Location2[] getTrainArrivalStations() {
        return trainArrivalStations;
    }

    /**
     * Convenience method to set multiple parameters with one call (not clearing all parameters!).
     */
    public void setTrainInfo(int trainNr, int cycleNr, int poolUic, String jid, String train,
                             Location2 trainDepartureStation, TalnolorDateTime baseTimeTrainSearch,
                             TalnolorDateTime baseTimeTrainSearchArrival) {
        setTrainNr(trainNr);
        setCycleNr(cycleNr);
        setPoolUic(poolUic);
        setTrain(train);
        setJourneyId(jid);
        setTrainDeparture(trainDepartureStation);
        setBaseTimeTrainSearch(baseTimeTrainSearch);
        setBaseTimeTrainSearchArrival(baseTimeTrainSearchArrival);
    }

    /**
     * Convenience method to quickly reset the train info in this request param.
     */
    public void clearTrainInfo() {
        setTrainNr(-1);
        setCycleNr(-1);
        setPoolUic(-1);
        setTrain((String) null);
        setJourneyId((String) null);
        setTrainDeparture((Location2) null);
        setBaseTimeTrainSearch((TalnolorDateTime) null);
        setBaseTimeTrainSearchArrival((TalnolorDateTime) null);
    }

    /**
     * Searches in online or offline mode (or whatever preferred)
     */
    public TalnolorDataTypes.SearchMode getSearchMode() {
        return searchMode;
    }

    /**
     * Sets the search mode when requesting data from the backend or database.
     *
     * @param mode the mode to set
     */
    public void setSearchMode(TalnolorDataTypes.SearchMode mode) {
        searchMode = mode;
    }

    /**
     * Value of the realtime mode parameter.
     *
     * @return the realtime mode, {@link TalnolorDataTypes.RealtimeMode#DEFAULT} unless set otherwise
     */
    public TalnolorDataTypes.RealtimeMode getRealtimeMode() {
        return realtimeMode;
    }

    /**
     * Tells whether the default baim index is used and no bike transport is requested.
     *
     * @return <code>true</code> when no additional filter is set.
     */
    public boolean isPlainSearch() {
        if (getBaim() != RequestParams.defaultBaimIndex) {
            return false;
        }
        if (isBikeOnly()) {
            return false;
        }
        return true;
    }

    /**
     * map containing stations referred to by this request.
     */
    public Map<String, Location2> toStationMap() {
        // LinkedHashMap keeps insertion order: "start" first, then arrival stations by index.
        Map<String, Location2> stationMap = new LinkedHashMap<>();
        // The start location is listed only when no train is set.
        if (getStartLocation() != null && getTrain() == null) {
            stationMap.put("start", getStartLocation());
        }
        if (trainArrivalStations != null) {
            for (int i = 0; i < trainArrivalStations.length; i++) {
                if (trainArrivalStations[i] != null) {
                    // Keys carry the array index, so null entries leave gaps, for example keys .0
                    // and .2 with no .1.
                    stationMap.put("trainArrivalStations." + i, trainArrivalStations[i]);
                }
            }
        }
        return stationMap;
    }

    public void applyStationMap(Map<String, Location2> stationMap) {
        // Keys are applied only when present, so an empty map changes nothing.
        if (stationMap.containsKey("start")) {
            setStartLocation(stationMap.get("start"));
        }
        // Only indices within the existing array are written. Extra keys are ignored and the array
        // never grows.
        if (trainArrivalStations != null) {
            for (int i = 0; i < trainArrivalStations.length; i++) {
                if (stationMap.containsKey("trainArrivalStations." + i)) {
                    trainArrivalStations[i] = stationMap.get("trainArrivalStations." + i);
                }
            }
        }
    }

    /**
     * Deserialize a request params object.
     *
     * @param s string containing the serialized params
     *
     * @return deserialized params or <code>null</code> in case of error
     */
    public static RequestParams deserialize(String s) {
        return deserializeAs(RequestParams.class, s);
    }

    /**
     * Deserialize a request params object, only if it is of the required sub-class.
     *
     * @param clazz the base class we want to deserialize, use {@link RequestParams} for no filter.
     * @param s     string containing the serialized params
     * @param <T>   required target class (or subclass)
     *
     * @return deserialized params or <code>null</code> in case of error or type mismatch
     */
    @SuppressWarnings("unchecked")
    public static <T extends RequestParams> T deserializeAs(Class<T> clazz, String s) {
        // Null comes back for null input, an unresolvable class, a class outside clazz, or a
        // failed construction, which is logged.
        if (s == null) {
            return null;
        }
        Map<String, String> params = TextUtils2.parseKeyValueString(s);
        Class<? extends RequestParams> resolvedClass = resolveClass(params);
        if (resolvedClass != null && clazz.isAssignableFrom(resolvedClass)) {
            try {
                // Allowed by assignability check above.
                return (T) resolvedClass.getConstructor(new Class<?>[] { Map.class }).newInstance(params);
            } catch (Exception e) {
                Log.e("RequestParams", "Cannot deserialize request params", e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RequestParams> resolveClass(Map<String, String> params) {
        // A numeric type of 0 or 1 takes precedence over requestParamClass. Other type values fall
        // through to the class name.
        if (params.containsKey("type")) {
            int reqType = Integer.parseInt(params.get("type"));
            switch (reqType) {
                case 0:
                    return ConnectionRequest.class;
                case 1:
                    return StationBoardRequest.class;
            }
        }
        String clazz = params.get("requestParamClass");
        if (clazz != null) {
            try {
                // The cast is unchecked here. deserializeAs checks assignability before any
                // instance is created.
                return (Class<? extends RequestParams>) Class.forName(clazz);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    public void setVerbundId(int verbundId) {
        this.verbundId = verbundId;
    }
}
