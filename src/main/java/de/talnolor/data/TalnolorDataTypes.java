package de.talnolor.data;

/**
 * The enumerated values of the data model, shared by the online (HCI), offline (jni) and
 * binary data paths and by the screens that show them.
 */
public final class TalnolorDataTypes {

    private TalnolorDataTypes() {
    }

    /** Whether a connection departs in time, too early or too late, or is cancelled. */
    public enum ProblemState {
        NOINFO, INTIME, TOOEARLY, TOOLATE, CANCEL
    }

    /**
     * How certain a change is. The order is used: ratings up to NO_INFO are not critical, and
     * the legend of the overview reads the ordinals 0 to 4.
     */
    public enum ChangeRating {
        GUARANTEED, REACHABLE, NO_INFO, UNLIKELY, IMPOSSIBLE
    }

    /** The kind of an individual (walk, bike, car ...) section. */
    public enum IVGisType {
        UNKNOWN, WALK, TRANSFER, DEVIATION, BIKE, CAR, TAXI, KISSRIDE, PARKRIDE, CHECKIN, CHECKOUT, TETA
    }

    /** The kind of individual transport a connection holds. */
    public enum ConnectionGisType {
        UNKNOWN, WITHWALK, WALKONLY, WITHBIKE, BIKEONLY, WITHCAR, CARONLY
    }

    /** The order in which connections are sorted. */
    public enum ConnectionSortMode {
        TIME, DURATION, COMFORT, PRICE, USEABLE_TIME
    }

    /** The kinds of hints on the map; one consumer is started for each. */
    public enum MapHintType {
        NOTIFICATION, LOADING_INDICATOR, BACKGROUND_TASK
    }

    /** How train positions are computed and shown. Stored by ordinal. */
    public enum ZugPosMode {
        CALC, CALC_ONLY, CALC_FOR_REPORT_START, REPORT_ONLY
    }

    public enum HttpMethod {
        GET, POST
    }

    /** The group a message is shown in. */
    public enum MessageGroup {
        DEFAULT, OVERVIEW, LOWER, TAGGED
    }

    /** Whether a connection is or has an alternative. */
    public enum Alternatives {
        NO_ALTERNATIVE, HAS_ALTERNATIVE, IS_ALTERNATIVE
    }

    /** The class for which a seat reservation is stated. */
    public enum ReservationState {
        UNKNOWN, CLASS_1, CLASS_2, CLASS_ALL
    }

    /** Whether a connection (or all its sections) is subscribed. */
    public enum SubscriptionState {
        NO, PARTIAL, YES
    }

    /** Whether a connection can still be used: fine, warned, or expired. */
    public enum ConnectionErrorType {
        OK, WARN, EXPIRED
    }

    /** Which parts of a connection make up its checksum. */
    public enum ConnectionChecksumType {
        NORMAL, ANYDAY, NOTRAINNAME
    }

    public enum ExportResultCode {
        OK, ERROR, ERROR_LOADING_URL
    }

    /** The result of bringing a stored location up to date. */
    public enum RevitalisationState {
        VALID, UPDATE, BROKEN
    }

    /** Whether a search is made online, offline, or both with one preferred. */
    public enum SearchMode {
        ONLINE_ONLY, ONLINE_PREFERRED, OFFLINE_PREFERRED, OFFLINE_ONLY
    }

    public enum RealtimeMode {
        DEFAULT, NO_REALTIME, HYBRID
    }

    /** The state of a search on the trip (SOT): where the traveller stands. */
    public enum SotMode {
        UNKNOWN, IN_TRAIN, AT_CHANGE_STOP, AT_PASSED_STOP, AT_DESTINATION
    }

    /** The kind of flyout shown on the map. */
    public enum FlyoutType {
        NONE, LOCATION, JOURNEY, LIST
    }

    /** The screen a location opens in. */
    public enum LocationViewMode {
        NI, LI, LO, PO, SB, SI, TI
    }

    /** The direction a map marker points to (U: undefined). */
    public enum GisOrientation {
        U, N, NE, E, SE, S, SW, W, NW
    }

    /** The error codes of network requests; {@link #value()} gives the code carried in exceptions. */
    public enum NetworkStatuscodes {
        ERROR_UNKNOWN(-1),
        ERROR_DEVICE_OFFLINE(-2),
        ERROR_KILLME(-3),
        ERROR_CONN_OPEN(-4),
        ERROR_PROPERTIES(-5),
        ERROR_CERTIFICATE(-6),
        ERROR_POSTING_DATA(-7),
        ERROR_RESPONSE(-8),
        ERROR_FOLLOW_REDIRECT(-9),
        ERROR_STREAM_OPEN(-10),
        ERROR_STREAM_LENGTH(-11),
        ERROR_STREAM_LENGTH_WRONG(-12),
        ERROR_STREAM_LENGTH_READ(-13),
        ERROR_STREAM_READ(-14),
        ERROR_OUT_OF_MEMORY(-15);

        private final int value;

        NetworkStatuscodes(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
