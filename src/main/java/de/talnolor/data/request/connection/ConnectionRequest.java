/*
 * Holds the parameters of a connection search and turns them to and from line-based key=value
 * text. The search covers a start, a target, optional via and anti-via stops and many routing
 * options. Constructors either take locations directly or rebuild a request from a key-value map
 * or bytes; they reset defaults first, then applyParams overrides them from the keys present.
 * serialize writes the parent's lines followed by this class's keys, with flag bits dropping or
 * expanding some groups, and applyParams reads the same keys back, so copying a request goes
 * through serialize and the byte constructor. Via locations and their durations share indices in
 * two parallel arrays whose size is set at construction, and compactVias and reverseVias rearrange
 * them together.
 */
package de.talnolor.data.request.connection;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationKey;
import de.talnolor.data.request.RequestParams;
import de.talnolor.utils.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Receives the start location, time and departure flag through super, and extends the parent's
 * serialize, isPlainSearch, toStationMap and applyStationMap results with the target, vias and
 * routing options.
 */
public class ConnectionRequest extends RequestParams {

    private boolean indoor;
    private boolean bikeDisableInclines;
    private boolean disableElevator;
    private boolean disableEscalator;
    private boolean disableStairs;
    private boolean useElevator;
    private boolean sotRequest;
    private boolean cheapConnection;
    private boolean bvnNachfahrplan;
    private boolean directConnection;
    private boolean bikeUseInfrastructure;
    private boolean carUseMotorway;
    private boolean bikeReplacesWalk;
    private boolean journeyFilterLinesInclude;
    private boolean allowPartialRefresh;

    /**
     * Starts at 0; applyParams only takes non-negative values for it.
     */
    private int period;
    private int carMode;
    /**
     * Several int limits start at -1. applyParams ignores negative input for maxfootpath, speed,
     * maxbicyclepath and maxchangecount, so those stay -1, while carSpeed, carMaxCarPath and
     * bikeSpeed take any parsed value.
     */
    private int maxFootPath;
    private int speed;
    private int bikeSpeed;
    private int carMaxCarPath;
    private int carSpeed;
    /**
     * Stays 0 unless set or read as a positive value; applyParams ignores 0 and negatives here, as
     * it does for supplChangeTime and changeSpeed.
     */
    private int minChangeTime;
    private int supplChangeTime;
    private int changeSpeed;
    private int maxBicyclePath;
    private int startOffset;
    private int endOffset;
    private int maxChangeCount;

    private boolean unsharpSearch;
    /**
     * Fixed-capacity slots where null means empty; the length is set at construction and reported
     * by getAntiViaCount.
     */
    private Location2 antiViaLocations[];
    private Location2 target;
    /**
     * Parallel to viaDurations: slot i's duration is viaDurations[i], and compactVias and
     * reverseVias move both together.
     */
    private Location2 viaLocations[];
    private int viaDurations[];
    /**
     * Keeps insertion order; addDefinedFilter skips duplicates, but applyParams appends every
     * indexed entry it finds.
     */
    private List<String> definedFilters;

    /**
     * Written as vnparameter only when non-null and flag bit 8 is clear; setVnParameter sets it
     * together with bvnNachfahrplan.
     */
    private String vnParameter;
    private String requestVariant;
    private String checksum;
    /**
     * Serialized as one comma-joined value; null means the key is not written at all.
     */
    private String journeyFilterLines[];
    private ListEdge travelProfile;
    /**
     * Tri-state Boolean, null until set, and not part of the serialized form, as is
     * secondaryTicketFilter.
     */
    private Boolean ticketFilter;
    private Boolean secondaryTicketFilter;

    private boolean allowAlternatives;
    private boolean preferKnownRoutes;
    private boolean allowRoundTrip;

    /**
     * Starts as NORMAL in every constructor and is not serialized, so copies made through
     * serialize start as NORMAL again.
     */
    private RefreshMode routingMode;

    /**
     * Null until set or parsed; serialize writes it only when non-empty, so an empty list comes
     * back as null after a round trip.
     */
    private List<LocationKey> pushJourneyFilters;

    /**
     * Sorted by key and holding only options whose choice differs from the product default (see
     * setIvConnectionOption).
     */
    private Map<String, Boolean> ivConnectionOptions;

    /**
     * Sets the defaults, then sizes the via, duration and anti-via arrays from maxVias and
     * maxAntiVias; a negative size throws NegativeArraySizeException.
     */
    public ConnectionRequest(Location2 startLocation, Location2 target, TalnolorDateTime time, boolean useDepartureTime, int maxVias, int maxAntiVias) {
        super(startLocation, time, useDepartureTime);

        // Every constructor starts from DEFAULT; serialize leaves the variant out when it is empty
        // or flag bit 0x40 is set, so readers fall back to this value.
        requestVariant = "DEFAULT";

        // initialize to default
        allowAlternatives = true;
        allowRoundTrip = true;
        changeSpeed = 100;
        maxChangeCount = -1;
        carMaxCarPath = -1;
        carSpeed = -1;
        maxFootPath = -1;
        speed = -1;
        bikeSpeed = -1;
        maxBicyclePath = -1;
        carUseMotorway = true;
        bikeUseInfrastructure = true;
        // True here, but applyParams sets it false when the bvnnachfahrplan key is absent, so
        // requests read from a map or bytes keep it only when the key says so.
        bvnNachfahrplan = true;
        allowPartialRefresh = false;
        journeyFilterLinesInclude = true;
        period = 0;
        startOffset = -1;
        endOffset = -1;
        ticketFilter = null;
        secondaryTicketFilter = null;
        definedFilters = new ArrayList<>();
        pushJourneyFilters = null;
        ivConnectionOptions = new TreeMap<>();

        routingMode = RefreshMode.NORMAL;

        // Target may be null; parseRequest passes null for both start and target.
        this.target = target;
        viaLocations = new Location2[maxVias];
        viaDurations = new int[maxVias];
        antiViaLocations = new Location2[maxAntiVias];
        // Only this constructor path reads the config, using the current field value false as the
        // fallback. Requests built from a map keep false unless unsharpsearch=1 is present.
        this.unsharpSearch = AppConfig.getInstance().getBoolean("REQ_PARAM_UNSHARPSEARCH", this.unsharpSearch);
    }

    /**
     * Passes the map to the parent first, resets the defaults, sizes the arrays from the config
     * and lets applyParams override fields for the keys present.
     */
    public ConnectionRequest(Map<String, String> map) {
        super(map);
        requestVariant = "DEFAULT";

        // initialize to default
        allowAlternatives = true;
        allowRoundTrip = true;
        changeSpeed = 100;
        maxChangeCount = -1;
        carMaxCarPath = -1;
        carSpeed = -1;
        maxFootPath = -1;
        speed = -1;
        bikeSpeed = -1;
        maxBicyclePath = -1;
        carUseMotorway = true;
        bikeUseInfrastructure = true;
        bvnNachfahrplan = true;
        allowPartialRefresh = false;
        journeyFilterLinesInclude = true;
        period = 0;
        startOffset = -1;
        endOffset = -1;
        ticketFilter = null;
        secondaryTicketFilter = null;
        definedFilters = new ArrayList<>();
        pushJourneyFilters = null;
        ivConnectionOptions = new TreeMap<>();

        // size via and anti-via arrays from the config
        viaLocations = new Location2[AppConfig.getInstance().getMaxVias()];
        viaDurations = new int[AppConfig.getInstance().getMaxVias()];
        antiViaLocations = new Location2[AppConfig.getInstance().getMaxAntiVias()];

        this.routingMode = RefreshMode.NORMAL;

        // Runs last so parsed values win over the defaults set above.
        applyParams(map);
    }

    @Deprecated
    public ConnectionRequest(byte[] bytes) {
        super(bytes);

        requestVariant = "DEFAULT";

        // initialize to default
        allowAlternatives = true;
        allowRoundTrip = true;
        changeSpeed = 100;
        maxChangeCount = -1;
        carMaxCarPath = -1;
        carSpeed = -1;
        maxFootPath = -1;
        speed = -1;
        bikeSpeed = -1;
        maxBicyclePath = -1;
        carUseMotorway = true;
        bikeUseInfrastructure = true;
        bvnNachfahrplan = true;
        allowPartialRefresh = false;
        journeyFilterLinesInclude = true;
        period = 0;
        startOffset = -1;
        endOffset = -1;
        ticketFilter = null;
        secondaryTicketFilter = null;
        definedFilters = new ArrayList<>();
        pushJourneyFilters = null;
        ivConnectionOptions = new TreeMap<>();

        // size via and anti-via arrays from the config
        viaLocations = new Location2[AppConfig.getInstance().getMaxVias()];
        viaDurations = new int[AppConfig.getInstance().getMaxVias()];
        antiViaLocations = new Location2[AppConfig.getInstance().getMaxAntiVias()];

        this.routingMode = RefreshMode.NORMAL;

        // The bytes are decoded into key-value pairs by TextUtils2.parseKeyValueBytes, then
        // handled exactly as in the map constructor.
        applyParams(TextUtils2.parseKeyValueBytes(bytes));
    }

    public ConnectionRequest(Location2 start, Location2 target, TalnolorDateTime time) {
        this(start, target, time, true);
    }

    /**
     * The passed array becomes viaLocations itself, so getViaCount reports its length, while
     * viaDurations keeps the configured length.
     */
    public ConnectionRequest(Location2 start, Location2 target, Location2[] vias, TalnolorDateTime time) {
        this(start, target, time, true);
        this.viaLocations = vias;
    }

    public ConnectionRequest(Location2 start, Location2 target, TalnolorDateTime time, boolean useDepartureTime) {
        // Both capacities come from AppConfig, so requests built this way share the configured via
        // and anti-via limits.
        this(start, target, time, useDepartureTime, AppConfig.getInstance().getMaxVias(), AppConfig.getInstance().getMaxAntiVias());
    }

    public ConnectionRequest(@NonNull ConnectionRequest tr) {
        // Copies with flags 0, so every serialized group is included.
        this(tr, 0);
    }

    /**
     * Fields outside the serialized form, such as travelProfile, ticketFilter,
     * secondaryTicketFilter, routingMode, allowAlternatives, allowRoundTrip, startOffset and
     * endOffset, come back at their defaults; flag bits passed here drop their groups from the
     * copy as well.
     */
    public ConnectionRequest(ConnectionRequest tr, int flags) {
        // copies via serialization, so fields that are not serialized are not carried over
        this(TextUtils2.encodeUtf8(tr.serialize(flags)));
    }

    /**
     * Overrides a field only for keys that are present, except that an absent bvnnachfahrplan sets
     * false and an absent vnparameter sets null. Numeric keys go through Integer.parseInt, so
     * non-numeric text throws NumberFormatException out of the constructor.
     */
    private void applyParams(Map<String, String> kvs) {

        // An empty name counts as no target, so targetLocation is then ignored and the target
        // stays as it was.
        if (kvs.containsKey("targetLocationName") && !("".equals(kvs.get("targetLocationName")))) {
            this.target = Location2.parse2(kvs.get("targetLocationName"), kvs.get("targetLocation"));
        }

        // A single unindexed viaLocation key fills slot 0 and skips the indexed form entirely,
        // including every viaDuration.i key.
        if (kvs.containsKey("viaLocation")) {
            this.viaLocations[0] = Location2.parse2(kvs.get("viaLocationName"), kvs.get("viaLocation"));
        } else {
            for (int i = 0; i < this.viaLocations.length; i++) {
                // Slot i is filled only when viaLocation.i exists and viaLocationName.i is not the
                // empty string; the duration below is read independently. Example: viaLocation.1
                // plus viaDuration.1=5 fill slot 1 and set its duration to 5.
                if (kvs.containsKey("viaLocation." + i) && !("".equals(kvs.get("viaLocationName." + i)))) {
                    this.viaLocations[i] = Location2.parse2(
                            kvs.get("viaLocationName." + i),
                            kvs.get("viaLocation." + i));
                }
                if (kvs.containsKey("viaDuration." + i)) {
                    // Integer.valueOf unboxes into the int slot; non-numeric text throws
                    // NumberFormatException here too.
                    this.viaDurations[i] = Integer.valueOf(kvs.get("viaDuration." + i));
                }
            }
        }

        for (int i = 0; i < this.antiViaLocations.length; i++) {
            if (kvs.containsKey("antiViaLocation." + i) &&
                    !("".equals(kvs.get("antiViaLocationName." + i)))) {
                this.antiViaLocations[i] = Location2.parse2(
                        kvs.get("antiViaLocationName." + i),
                        kvs.get("antiViaLocation." + i));
            }
        }

        // Reads definedFilter.0, .1 and so on until the first missing index, so a gap ends the
        // list; entries are appended after any already present.
        for (int i = 0; kvs.containsKey("definedFilter." + i); i++) {
            definedFilters.add(kvs.get("definedFilter." + i));
        }

        if (kvs.containsKey("requestVariant")) {
            this.requestVariant = kvs.get("requestVariant");
        }

        // Zero or negative leaves minChangeTime at its current value, which is 0 after
        // construction.
        if (kvs.containsKey("minchangetime")) {
            if (Integer.parseInt(kvs.get("minchangetime")) > 0) {
                this.minChangeTime = Integer.parseInt(kvs.get("minchangetime"));
            }
        }

        if (kvs.containsKey("supplchangetime")) {
            if (Integer.parseInt(kvs.get("supplchangetime")) > 0) {
                this.supplChangeTime = Integer.parseInt(kvs.get("supplchangetime"));
            }
        }

        // Non-positive values keep the default 100.
        if (kvs.containsKey("changespeed")) {
            if (Integer.parseInt(kvs.get("changespeed")) > 0) {
                this.changeSpeed = Integer.parseInt(kvs.get("changespeed"));
            }
        }

        // Only exactly 1 turns the flag on; any other number leaves the current value rather than
        // clearing it. The same holds for cheapconnection, sotrequest and unsharpsearch.
        if (kvs.containsKey("directconnection")) {
            if (Integer.parseInt(kvs.get("directconnection")) == 1) {
                this.directConnection = true;
            }
        }

        // Negative input keeps -1; 0 is accepted.
        if (kvs.containsKey("maxchangecount")) {
            if (Integer.parseInt(kvs.get("maxchangecount")) >= 0) {
                this.maxChangeCount = Integer.parseInt(kvs.get("maxchangecount"));
            }
        }

        if (kvs.containsKey("cheapconnection")) {
            if (Integer.parseInt(kvs.get("cheapconnection")) == 1) {
                this.cheapConnection = true;
            }
        }

        if (kvs.containsKey("sotrequest")) {
            if (Integer.parseInt(kvs.get("sotrequest")) == 1) {
                this.sotRequest = true;
            }
        }

        if (kvs.containsKey("unsharpsearch")) {
            if (Integer.parseInt(kvs.get("unsharpsearch")) == 1) {
                this.unsharpSearch = true;
            }
        }

        if (kvs.containsKey("carMode")) {
            this.carMode = Integer.parseInt(kvs.get("carMode"));
        }

        if (kvs.containsKey("carMaxCarPath")) {
            this.carMaxCarPath = Integer.parseInt(kvs.get("carMaxCarPath"));
        }

        if (kvs.containsKey("carSpeed")) {
            this.carSpeed = Integer.parseInt(kvs.get("carSpeed"));
        }

        // String flags are compared to "1", so any other value, including "true", sets false.
        if (kvs.containsKey("carUseMotorway")) {
            this.carUseMotorway = "1".equals(kvs.get("carUseMotorway"));
        }

        if (kvs.containsKey("disableElevator")) {
            this.disableElevator = "1".equals(kvs.get("disableElevator"));
        }

        if (kvs.containsKey("disableEscalator")) {
            this.disableEscalator = "1".equals(kvs.get("disableEscalator"));
        }

        if (kvs.containsKey("disableStairs")) {
            this.disableStairs = "1".equals(kvs.get("disableStairs"));
        }

        if (kvs.containsKey("useElevator")) {
            this.useElevator = "1".equals(kvs.get("useElevator"));
        }

        if (kvs.containsKey("maxfootpath")) {
            if (Integer.parseInt(kvs.get("maxfootpath")) >= 0) {
                this.maxFootPath = Integer.parseInt(kvs.get("maxfootpath"));
            }
        }

        if (kvs.containsKey("speed")) {
            if (Integer.parseInt(kvs.get("speed")) >= 0) {
                this.speed = Integer.parseInt(kvs.get("speed"));
            }
        }

        if (kvs.containsKey("bikeSpeed")) {
            this.bikeSpeed = Integer.parseInt(kvs.get("bikeSpeed"));
        }

        if (kvs.containsKey("maxbicyclepath")) {
            if (Integer.parseInt(kvs.get("maxbicyclepath")) >= 0) {
                this.maxBicyclePath = Integer.parseInt(kvs.get("maxbicyclepath"));
            }
        }

        // The key counts only when isBikeInfrastructureAvailable accepts the version from
        // parseVersion; otherwise bikeUseInfrastructure stays true.
        if (kvs.containsKey("bikeUseInfrastructure") && isBikeInfrastructureAvailable(parseVersion(kvs))) {
            this.bikeUseInfrastructure = "1".equals(kvs.get("bikeUseInfrastructure"));
        }

        if (kvs.containsKey("bikeDisableInclines")) {
            this.bikeDisableInclines = "1".equals(kvs.get("bikeDisableInclines"));
        }

        if (kvs.containsKey("checksum")) {
            this.checksum = kvs.get("checksum");
        }

        if (kvs.containsKey("period")) {
            if (Integer.parseInt(kvs.get("period")) >= 0) {
                this.period = Integer.parseInt(kvs.get("period"));
            }
        }

        if (kvs.containsKey("preferKnownRoutes")) {
            this.preferKnownRoutes = "1".equals(kvs.get("preferKnownRoutes"));
        }

        if (kvs.containsKey("indoor")) {
            this.indoor = "1".equals(kvs.get("indoor"));
        }

        // Assigned unconditionally: a map without vnparameter leaves it null.
        this.vnParameter = kvs.get("vnparameter");

        if (kvs.containsKey("bvnnachfahrplan")) {
            // Any non-zero number sets true, and a missing key sets false, unlike the constructor
            // default of true.
            this.bvnNachfahrplan = Integer.parseInt(kvs.get("bvnnachfahrplan")) != 0;
        } else {
            this.bvnNachfahrplan = false;
        }

        if (kvs.containsKey("bikeReplacesWalk")) {
            this.bikeReplacesWalk = "1".equals(kvs.get("bikeReplacesWalk"));
        }

        if (kvs.containsKey("allowPartialRefresh")) {
            this.allowPartialRefresh = "1".equals(kvs.get("allowPartialRefresh"));
        }

        if (kvs.containsKey("journeyFilterLinesInclude")) {
            this.journeyFilterLinesInclude = "1".equals(kvs.get("journeyFilterLinesInclude"));
        }

        if (kvs.containsKey("journeyFilterLines")) {
            // Comma-separated, the same form serialize produces with TextUtils2.join and ",".
            this.journeyFilterLines = TextUtils2.splitAny(kvs.get("journeyFilterLines"), ",");
        }

        // Each comma-separated item goes through LocationKey.parse; serialize writes each filter's
        // toString, so a round trip relies on parse accepting that text.
        if (kvs.containsKey("pushJourneyFilters")) {
            this.pushJourneyFilters = new ArrayList<>();
            String filters[] = TextUtils2.splitAny(kvs.get("pushJourneyFilters"), ",");
            for (String filter : filters) {
                this.pushJourneyFilters.add(LocationKey.parse(filter));
            }
        }

        if (kvs.containsKey("ivConnectionOptions")) {
            // Pairs are separated by "$$" (regex-escaped here) and split at ":". A pair without a
            // colon is skipped, and Boolean.valueOf maps anything but "true" (ignoring case) to
            // false. Example: "a:true$$b:false" puts a=true and b=false.
            String ivConnectionOptionList[] = kvs.get("ivConnectionOptions").split("\\$\\$");

            for (String ivConnectionOptionPair : ivConnectionOptionList) {
                String ivConnectionOptionItem[] = ivConnectionOptionPair.split(":");

                if (ivConnectionOptionItem.length > 1) {
                    this.ivConnectionOptions.put(ivConnectionOptionItem[0], Boolean.valueOf(ivConnectionOptionItem[1]));
                }
            }
        }

    }

    /**
     * Determine if bike infrastructure is available on this service backend
     *
     * @param version api version from {@link #parseVersion(Map)}
     * @return true if all infrastructure parameters are allowed to be set
     */
    private boolean isBikeInfrastructureAvailable(int version) {
        if (version >= 1) {
            return true;
        }

        // always allowed for the VAO client
        return AppConfig.getInstance().getString("HCI_CLIENT_ID", "").equals("VAO");
    }

    /**
     * Writes one key=value per line: type=0, then the parent's lines, then this class's keys. Flag
     * bits change groups: 0x100 drops the target, 0x10 drops vias and anti-vias, 0x80 writes
     * locations with serializeDetailed(true), 0x40 drops requestVariant, and 8 drops vnparameter
     * and bvnnachfahrplan.
     */
    @Override
    public String serialize(int flags) {
        StringBuilder b = new StringBuilder(2048);

        // Leads the output; applyParams does not read this key.
        b.append("type=").append(0).append("\n");

        b.append(super.serialize(flags));

        // Name and location are written as a pair because applyParams needs a non-empty
        // targetLocationName before it reads targetLocation.
        if ((flags & 0x100) == 0 && target != null) {
            b.append("targetLocationName=").append(target.getName()).append("\n");
            if ((flags & 0x80) == 0) {
                b.append("targetLocation=").append(target.serialize()).append("\n");
            } else {
                b.append("targetLocation=").append(target.serializeDetailed(true)).append("\n");
            }
        }

        if ((flags & 0x10) == 0) {
            // Only filled slots are written, keyed by their own index, so a via in slot 2 comes
            // back in slot 2. Example: slot 1 yields viaLocationName.1, viaLocation.1 and
            // viaDuration.1; durations of empty slots are not written.
            for (int i = 0; i < viaLocations.length; i++) {
                if (viaLocations != null && viaLocations[i] != null) {
                    b.append("viaLocationName.").append(i).append("=").append(viaLocations[i].getName()).append("\n");
                    if ((flags & 0x80) == 0) {
                        b.append("viaLocation.").append(i).append("=").append(viaLocations[i].serialize()).append("\n");
                    } else {
                        b.append("viaLocation.").append(i).append("=").append(viaLocations[i].serializeDetailed(true)).append("\n");
                    }
                    b.append("viaDuration.").append(i).append("=").append(viaDurations[i]).append("\n");
                }
            }

            // Anti-vias follow the same indexed scheme but carry no duration.
            for (int i = 0; i < antiViaLocations.length; i++) {
                if (antiViaLocations != null && antiViaLocations[i] != null) {
                    b.append("antiViaLocationName.").append(i).append("=").append(antiViaLocations[i].getName()).append("\n");
                    if ((flags & 0x80) == 0) {
                        b.append("antiViaLocation.").append(i).append("=").append(antiViaLocations[i].serialize()).append("\n");
                    } else {
                        b.append("antiViaLocation.").append(i).append("=").append(antiViaLocations[i].serializeDetailed(true)).append("\n");
                    }
                }
            }

        }

        // Keys use list positions, which applyParams reads back in order from index 0.
        for (int i = 0; i < definedFilters.size(); i++) {
            if (definedFilters.get(i) != null) {
                b.append("definedFilter.").append(i).append("=").append(definedFilters.get(i)).append("\n");
            }
        }

        if ((flags & 0x40) == 0 && requestVariant != null && !requestVariant.equals("")) {
            b.append("requestVariant=").append(requestVariant).append("\n");
        }

        // Written even at 0; applyParams skips non-positive values, so 0 reads back as 0 here, but
        // a changespeed of 0 reads back as 100.
        b.append("minchangetime=").append(minChangeTime).append("\n");
        b.append("supplchangetime=").append(supplChangeTime).append("\n");
        b.append("changespeed=").append(changeSpeed).append("\n");
        b.append("directconnection=").append(directConnection ? "1" : "0").append("\n");
        // -1 is written as is and reads back as -1 because negatives are ignored on read.
        b.append("maxchangecount=").append(maxChangeCount).append("\n");
        b.append("cheapconnection=").append(cheapConnection ? "1" : "0").append("\n");
        b.append("sotrequest=").append(sotRequest ? "1" : "0").append("\n");
        b.append("unsharpsearch=").append(unsharpSearch ? "1" : "0").append("\n");
        b.append("carMode=").append(carMode).append("\n");
        b.append("carMaxCarPath=").append(carMaxCarPath).append("\n");
        b.append("carSpeed=").append(carSpeed).append("\n");
        b.append("carUseMotorway=").append(carUseMotorway ? "1" : "0").append("\n");
        b.append("disableElevator=").append(disableElevator ? "1" : "0").append("\n");
        b.append("disableEscalator=").append(disableEscalator ? "1" : "0").append("\n");
        b.append("disableStairs=").append(disableStairs ? "1" : "0").append("\n");
        b.append("useElevator=").append(useElevator ? "1" : "0").append("\n");
        b.append("maxfootpath=").append(maxFootPath).append("\n");
        b.append("speed=").append(speed).append("\n");
        b.append("bikeSpeed=").append(bikeSpeed).append("\n");
        b.append("maxbicyclepath=").append(maxBicyclePath).append("\n");
        b.append("bikeUseInfrastructure=").append(bikeUseInfrastructure ? "1" : "0").append("\n");
        b.append("bikeDisableInclines=").append(bikeDisableInclines ? "1" : "0").append("\n");
        b.append("indoor=").append(indoor ? "1" : "0").append("\n");
        b.append("preferKnownRoutes=").append(preferKnownRoutes ? "1" : "0").append("\n");

        // Only a non-null checksum is written, so a request without one reads back with null.
        if (checksum != null) {
            b.append("checksum=").append(checksum).append("\n");
        }

        b.append("period=").append(period).append("\n");

        // With bit 8 set both keys are omitted, and a request rebuilt from the output gets
        // bvnNachfahrplan false and vnParameter null.
        if ((flags & 8) == 0) {
            if (vnParameter != null) {
                b.append("vnparameter=").append(getVnParameter()).append("\n");
            }

            b.append("bvnnachfahrplan=").append(bvnNachfahrplan ? "1" : "0").append("\n");
        }

        b.append("bikeReplacesWalk=").append(bikeReplacesWalk ? "1" : "0").append("\n");
        b.append("allowPartialRefresh=").append(allowPartialRefresh ? "1" : "0").append("\n");
        b.append("journeyFilterLinesInclude=").append(journeyFilterLinesInclude ? "1" : "0").append("\n");

        if (journeyFilterLines != null) {
            b.append("journeyFilterLines=").append(TextUtils2.join(journeyFilterLines, ",")).append("\n");
        }

        if (pushJourneyFilters != null && pushJourneyFilters.size() > 0) {
            String pushJourneyFiltersEncoded[] = new String[pushJourneyFilters.size()];
            for (int f = 0; f < pushJourneyFilters.size(); ++f) {
                pushJourneyFiltersEncoded[f] = pushJourneyFilters.get(f).toString();
            }
            b.append("pushJourneyFilters=").append(TextUtils2.join(pushJourneyFiltersEncoded, ",")).append("\n");
        }

        // Entries come out in key order from the TreeMap, as key:value with "$$" between; the
        // counter keeps a separator off the last entry. Example: {a=true, b=false} gives
        // ivConnectionOptions=a:true$$b:false.
        if (!ivConnectionOptions.isEmpty()) {
            int counter = 0;
            StringBuilder ivConnectionOptionsBuilder = new StringBuilder();
            for (Map.Entry<String, Boolean> entry : ivConnectionOptions.entrySet()) {
                ivConnectionOptionsBuilder.append(entry.getKey())
                        .append(":")
                        .append(entry.getValue());
                counter++;
                if (counter < ivConnectionOptions.size()) {
                    ivConnectionOptionsBuilder.append("$$");
                }
            }
            if (ivConnectionOptionsBuilder.length() > 0) {
                b.append("ivConnectionOptions=").append(ivConnectionOptionsBuilder.toString()).append("\n");
            }
        }

        return b.toString();
    }

    @Override
    protected int getRequestType() {
        // The request type is taken from the configured default connection products.
        return AppConfig.getInstance().getDefaultConnectionProducts();
    }

    /**
     * The index must lie within 0 to getViaCount()-1, or the array access throws; null means the
     * slot is empty.
     */
    public Location2 getViaLocation(int which) {
        return this.viaLocations[which];
    }

    public void setViaLocation(int which, Location2 value) {
        this.viaLocations[which] = value;
    }

    public int getViaDuration(int which) {
        return this.viaDurations[which];
    }

    /**
     * Stored by slot index; compactVias and reverseVias move it along with the location in the
     * same slot.
     */
    public void setViaDuration(int which, int value) {
        this.viaDurations[which] = value;
    }

    /**
     * Capacity of the via array, not the number of filled slots.
     */
    public int getViaCount() {
        return this.viaLocations.length;
    }

    public Location2 getAntiViaLocation(int which) {
        return this.antiViaLocations[which];
    }

    public void setAntiViaLocation(int which, Location2 value) {
        this.antiViaLocations[which] = value;
    }

    public int getAntiViaCount() {
        // Capacity of the anti-via array, counting empty slots too.
        return this.antiViaLocations.length;
    }

    public boolean isDirectConnection() {
        return directConnection;
    }

    public void setDirectConnection(boolean directConnection) {
        this.directConnection = directConnection;
    }

    public boolean isBikeDisableInclines() {
        return bikeDisableInclines;
    }

    public void setBikeDisableInclines(boolean bikeDisableInclines) {
        this.bikeDisableInclines = bikeDisableInclines;
    }

    public ListEdge getTravelProfile() {
        return travelProfile;
    }

    public void setTravelProfile(ListEdge travelProfile) {
        this.travelProfile = travelProfile;
    }

    public int getBikeSpeed() {
        return bikeSpeed;
    }

    public void setBikeSpeed(int bikeSpeed) {
        this.bikeSpeed = bikeSpeed;
    }

    public boolean isBikeUseInfrastructure() {
        return bikeUseInfrastructure;
    }

    public void setBikeUseInfrastructure(boolean bikeUseInfrastructure) {
        this.bikeUseInfrastructure = bikeUseInfrastructure;
    }

    public int getCarMaxCarPath() {
        return carMaxCarPath;
    }

    public void setCarMaxCarPath(int carMaxCarPath) {
        this.carMaxCarPath = carMaxCarPath;
    }

    public int getCarMode() {
        return carMode;
    }

    public void setCarMode(int carMode) {
        this.carMode = carMode;
    }

    public int getCarSpeed() {
        return carSpeed;
    }

    public void setCarSpeed(int carSpeed) {
        this.carSpeed = carSpeed;
    }

    public boolean isCarUseMotorway() {
        return carUseMotorway;
    }

    public void setCarUseMotorway(boolean carUseMotorway) {
        this.carUseMotorway = carUseMotorway;
    }

    public boolean isCheapConnection() {
        return cheapConnection;
    }

    public void setCheapConnection(boolean cheapConnection) {
        this.cheapConnection = cheapConnection;
    }

    public boolean isDisableElevator() {
        return disableElevator;
    }

    public void setDisableElevator(boolean disableElevator) {
        this.disableElevator = disableElevator;
    }

    public boolean isDisableEscalator() {
        return disableEscalator;
    }

    public void setDisableEscalator(boolean disableEscalator) {
        this.disableEscalator = disableEscalator;
    }

    public boolean isDisableStairs() {
        return disableStairs;
    }

    public void setDisableStairs(boolean disableStairs) {
        this.disableStairs = disableStairs;
    }

    public boolean isUseElevator() {
        return useElevator;
    }

    public int getMaxBicyclePath() {
        return maxBicyclePath;
    }

    public void setMaxBicyclePath(int maxBicyclePath) {
        this.maxBicyclePath = maxBicyclePath;
    }

    public int getMaxChangeCount() {
        return maxChangeCount;
    }

    public void setMaxChangeCount(int maxChangeCount) {
        this.maxChangeCount = maxChangeCount;
    }

    public int getMaxFootPath() {
        return maxFootPath;
    }

    public void setMaxFootPath(int maxFootPath) {
        this.maxFootPath = maxFootPath;
    }

    public int getMinChangeTime() {
        return minChangeTime;
    }

    public void setMinChangeTime(int minChangeTime) {
        this.minChangeTime = minChangeTime;
    }

    public int getSupplChangeTime() {
        return supplChangeTime;
    }

    public void setSupplChangeTime(int supplChangeTime) {
        this.supplChangeTime = supplChangeTime;
    }

    public int getChangeSpeed() {
        return changeSpeed;
    }

    public void setChangeSpeed(int changeSpeed) {
        this.changeSpeed = changeSpeed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getRequestVariant() {
        return this.requestVariant;
    }

    public void setRequestVariant(String s) {
        // Null is rejected; an empty string is stored, but serialize omits it, so a copy reads
        // back DEFAULT.
        if (s == null) {
            throw new IllegalArgumentException("request must not be null. Try DEFAULT_REQUEST");
        }
        this.requestVariant = s;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        // Not serialized, like endOffset, so copies start again at -1.
        this.startOffset = startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public boolean isSotRequest() {
        return sotRequest;
    }

    public void setSotRequest(boolean b) {
        this.sotRequest = b;
    }

    public Location2 getTarget() {
        return target;
    }

    public void setTarget(Location2 target) {
        this.target = target;
    }

    public Location2[] getViaLocations() {
        // Returns the live array, so writes through it change this request.
        return viaLocations;
    }

    public void setViaLocations(Location2[] viaLocations) {
        // Replaces the array and with it the capacity reported by getViaCount; viaDurations keeps
        // its own length.
        this.viaLocations = viaLocations;
    }

    public int[] getViaDurations() {
        return viaDurations;
    }

    public void setViaDurations(int[] viaDurations) {
        this.viaDurations = viaDurations;
    }

    public boolean isUnsharpSearch() {
        return unsharpSearch;
    }

    public void setUnsharpSearch(boolean unsharpSearch) {
        this.unsharpSearch = unsharpSearch;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public boolean isBikeReplacesWalk() {
        return bikeReplacesWalk;
    }

    public void setBikeReplacesWalk(boolean bikeReplacesWalk) {
        this.bikeReplacesWalk = bikeReplacesWalk;
    }

    public boolean isJourneyFilterLinesInclude() {
        return journeyFilterLinesInclude;
    }

    public void setJourneyFilterLinesInclude(boolean journeyFilterLinesInclude) {
        this.journeyFilterLinesInclude = journeyFilterLinesInclude;
    }

    public String[] getJourneyFilterLines() {
        return journeyFilterLines;
    }

    public void setJourneyFilterLines(String[] journeyFilterLines) {
        this.journeyFilterLines = journeyFilterLines;
    }


    public void setVnParameter(String vnParameter, boolean bvnNachfahrplan) {
        // Both values are set together; otherwise bvnNachfahrplan changes only when a request is
        // read from a map or bytes.
        this.bvnNachfahrplan = bvnNachfahrplan;
        this.vnParameter = vnParameter;
    }

    /**
     * The checksum of the connection this request refers to, as read from its serialized form;
     * null for a request of its own.
     */
    public String getChecksum() {
        return checksum;
    }

    public String getVnParameter() {
        return vnParameter;
    }

    @Override
    public boolean isPlainSearch() {
        // Any of these settings makes the search non-plain; only when none applies does the parent
        // decide.
        if (this.getMinChangeTime() > 0) {
            return false;
        }
        if (this.isDirectConnection()) {
            return false;
        }
        if (this.isCheapConnection()) {
            return false;
        }
        // The length guards avoid an index error on zero-sized arrays. Only via slot 0 and
        // anti-via slot 0 are checked, where compaction places the first entry.
        if (viaLocations.length > 0 && this.getViaLocation(0) != null) {
            return false;
        }
        if (antiViaLocations.length > 0 && this.getAntiViaLocation(0) != null) {
            return false;
        }
        if (this.isSotRequest()) {
            return false;
        }
        return super.isPlainSearch();
    }

    @Override
    public Map<String, Location2> toStationMap() {
        // Adds target, via.i and antiVia.i entries for filled slots to the parent's map; keys use
        // slot indices, matching applyStationMap.
        Map<String, Location2> map = super.toStationMap();

        if (getTarget() != null) {
            map.put("target", getTarget());
        }

        for (int i = 0; i < viaLocations.length; i++) {
            if (viaLocations[i] != null) {
                map.put("via." + i, viaLocations[i]);
            }
        }

        for (int i = 0; i < antiViaLocations.length; i++) {
            if (antiViaLocations[i] != null) {
                map.put("antiVia." + i, antiViaLocations[i]);
            }
        }

        return map;
    }

    @Override
    public void applyStationMap(Map<String, Location2> map) {
        // Only keys present are applied, so a missing via.i leaves that slot alone while a key
        // mapped to null clears it; indices beyond the array length are not looked up.
        super.applyStationMap(map);

        if (map.containsKey("target")) {
            setTarget(map.get("target"));
        }

        for (int i = 0; i < viaLocations.length; i++) {
            if (map.containsKey("via." + i)) {
                setViaLocation(i, map.get("via." + i));
            }
        }

        for (int i = 0; i < antiViaLocations.length; i++) {
            if (map.containsKey("antiVia." + i)) {
                setAntiViaLocation(i, map.get("antiVia." + i));
            }
        }
    }

    public static ConnectionRequest parseRequest(String serverData) {
        String vnParamParts[] = TextUtils2.splitAny(serverData, Character.toString('\u00a7'));
        StringBuilder vnParameter = new StringBuilder(serverData.length() * 2);

        TalnolorDateTime date = null;

        for (String vnParamPart : vnParamParts) {
            // date is set at once on the first part, so later parts are never parsed for a time,
            // even when the first one had none.
            if (date == null) {
                date = new TalnolorDateTime();

                String mostValues[] = TextUtils2.splitAny(vnParamPart, "$");
                // The fourth "$"-separated field must have at least 12 characters; it is read as
                // digits at positions 0-3 year, 4-5 month, 6-7 day, 8-9 hour and 10-11 minute.
                if (mostValues.length >= 4 && !TextUtils.isEmpty(mostValues[3]) && mostValues[3].length() >= 12) {
                    String timestamp = mostValues[3];
                    try {
                        int year = Integer.parseInt(timestamp.substring(0, 4));
                        int month = Integer.parseInt(timestamp.substring(4, 6));
                        int day = Integer.parseInt(timestamp.substring(6, 8));
                        int hour = Integer.parseInt(timestamp.substring(8, 10));
                        int minute = Integer.parseInt(timestamp.substring(10, 12));
                        date.setField(0x01, year);
                        // The month is passed one lower than the digits read.
                        date.setField(0x02, month - 1);
                        date.setField(0x05, day);
                        date.setField(0x0b, hour);
                        date.setField(0x0c, minute);
                    } catch (NumberFormatException e) {
                        // All parsing happens before the first setField call, so a bad timestamp
                        // sets no field; the error is logged and the request is still built.
                        Log.e("Recon", "Unable to reconstruct starttime. Invalid timestamp: " + timestamp, e);
                    }
                }
            }

            vnParameter.append(vnParamPart).append(Character.toString('\u00a7'));
        }

        if (vnParameter.length() > 0) {
            vnParameter.setLength(vnParameter.length() - 1);
        }

        // Goes through the four-argument path: departure time and config-sized arrays.
        ConnectionRequest tr = new ConnectionRequest(null, null, date);
        tr.setVnParameter(vnParameter.toString(), true);
        return tr;
    }

    /**
     * @param origRequest request to copy
     * @param connection  connection from which this request will be spawned
     * @return new request copy
     */
    public static ConnectionRequest fromConnectionRequest(ConnectionRequest origRequest, Connection2 connection) {
        // Copies through serialize and the byte constructor, so only serialized fields carry over.
        ConnectionRequest newRequest = new ConnectionRequest(TextUtils2.encodeUtf8(origRequest.serialize()));
        newRequest.setSotRequest(true);

        // only use bvn_nachfahrplan when ticketName matches
        boolean bvnNachfahrplan = true;
        // sotRequest was just set, so this branch always runs and the flag is true only for the
        // ticket name MASTERCON-0.
        if (newRequest.isSotRequest()) {
            bvnNachfahrplan = "MASTERCON-0".equals(connection.getTicketName());
        }

        // The connection's route text replaces any vnParameter copied from origRequest.
        newRequest.setVnParameter(connection.getRouteText(), bvnNachfahrplan);
        return newRequest;
    }

    public boolean isPreferKnownRoutes() {
        return preferKnownRoutes;
    }

    public void setPreferKnownRoutes(boolean preferKnownRoutes) {
        this.preferKnownRoutes = preferKnownRoutes;
    }

    public void addDefinedFilter(String definedFilter) {
        if (!definedFilters.contains(definedFilter)) {
            definedFilters.add(definedFilter);
        }
    }

    public boolean removeDefinedFilter(String definedFilter) {
        // Removes the first matching entry and reports whether one was found.
        return definedFilters.remove(definedFilter);
    }

    public List<String> getDefinedFilters() {
        // Returns a copy, so callers must use add and remove to change the list.
        return new ArrayList<>(definedFilters);
    }

    public boolean hasDefinedFilter(String definedFilter) {
        return definedFilters.contains(definedFilter);
    }

    @Override
    public String getProductsField() {
        // fall back to the products of the default tab
        String products = super.getProductsField();
        // Both null and empty fall back to the default connection products.
        if (products == null || products.isEmpty()) {
            products = TextUtils2.reverseBinaryString(AppConfig.getInstance().getDefaultConnectionProducts());
        }
        return products;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Boolean getTicketFilter() {
        return this.ticketFilter;
    }

    public void setTicketFilter(Boolean value) {
        this.ticketFilter = value;
    }

    public Boolean getSecondaryTicketFilter() {
        return this.secondaryTicketFilter;
    }

    public void setSecondaryTicketFilter(Boolean value) {
        this.secondaryTicketFilter = value;
    }

    public boolean isAllowPartialRefresh() {
        return this.allowPartialRefresh;
    }

    /**
     * One backward pass moves each filled slot into an empty slot just before it, durations along
     * with locations, and the vacated duration becomes 0. The leftmost filled slot always reaches
     * slot 0. Example: [null, null, A] becomes [null, A, null] at i=2 and [A, null, null] at i=1.
     */
    public void compactVias() {
        for (int i = getViaCount() - 1; i > 0; i--) {
            if (viaLocations[i] != null && viaLocations[i - 1] == null) {
                viaLocations[i - 1] = viaLocations[i];
                viaLocations[i] = null;
                viaDurations[i - 1] = viaDurations[i];
                viaDurations[i] = 0;
            }
        }

        // Anti-vias have no durations, so only locations move.
        for (int i = getAntiViaCount() - 1; i > 0; i--) {
            if (antiViaLocations[i] != null && antiViaLocations[i - 1] == null) {
                antiViaLocations[i - 1] = antiViaLocations[i];
                antiViaLocations[i] = null;
            }
        }
    }

    /**
     * Swaps start and target, reverses the via and anti-via order and compacts them
     */
    public void reverseVias() {
        // Start and target swap through the parent's start accessors; either may be null.
        Location2 tmpLoc = getStartLocation();
        setStartLocation(getTarget());
        setTarget(tmpLoc);

        int left, right;
        // Two indices meet in the middle, and durations swap with their locations, so viaDurations
        // must be at least as long as viaLocations. Example: [A, null, B] becomes [B, null, A].
        for (left = 0, right = getViaCount() - 1; left < right; left++, right--) {
            tmpLoc = viaLocations[left];
            viaLocations[left] = viaLocations[right];
            viaLocations[right] = tmpLoc;
            int tmpDuration = viaDurations[left];
            viaDurations[left] = viaDurations[right];
            viaDurations[right] = tmpDuration;
        }

        for (left = 0, right = getAntiViaCount() - 1; left < right; left++, right--) {
            tmpLoc = antiViaLocations[left];
            antiViaLocations[left] = antiViaLocations[right];
            antiViaLocations[right] = tmpLoc;
        }

        // Compaction then closes the gap: [B, null, A] becomes [B, A, null].
        compactVias();
    }

    public RefreshMode getRoutingMode() {
        return this.routingMode;
    }

    public void setRoutingMode(RefreshMode value) {
        this.routingMode = value;
    }

    public List<LocationKey> getPushJourneyFilters() {
        return pushJourneyFilters;
    }

    public void setPushJourneyFilters(List<LocationKey> pushJourneyFilters) {
        this.pushJourneyFilters = pushJourneyFilters;
    }

    /**
     * Stores a choice only when it differs from the product's isSelectedByDefault value; matching
     * the default, or an id the configured options don't know, removes the entry. Example: a
     * product selected by default set to false is stored as false, and setting it back to true
     * removes it.
     */
    public void setIvConnectionOption(String id, boolean selected) {
        IVConnectionOptions.MobilityProduct mobilityProduct = AppConfig.getInstance().getConnectionOptions().getProduct(id);
        if (mobilityProduct != null && selected != mobilityProduct.isSelectedByDefault()) {
            this.ivConnectionOptions.put(id, selected);
        } else {
            this.ivConnectionOptions.remove(id);
        }
    }

    public Map<String, Boolean> getIvConnectionOptions() {
        // A HashMap copy: changes by the caller don't reach this request, and the sorted key order
        // is not kept.
        return new HashMap<>(this.ivConnectionOptions);
    }

    /**
     * Whether the kernel may search further in the same direction (and the list is kept in one
     * piece); true unless set otherwise.
     */
    public boolean isAllowRoundTrip() {
        return allowRoundTrip;
    }

    public void setAllowRoundTrip(boolean allowRoundTrip) {
        // Not part of the serialized form, so copies made through serialize come back true.
        this.allowRoundTrip = allowRoundTrip;
    }

    /** Whether alternatives may be searched for the connections of this request; true unless set otherwise. */
    public boolean isAlternative() {
        return allowAlternatives;
    }

    public void setAllowAlternatives(boolean allowAlternatives) {
        // Not serialized either; copies made through serialize reset it to true.
        this.allowAlternatives = allowAlternatives;
    }
}
