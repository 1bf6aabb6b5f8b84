/*
 * Names the service methods a request can invoke, and each constant holds the PascalCase string
 * used on the wire, such as SEARCH_ON_TRIP for "SearchOnTrip". @SerializedName and the constructor
 * receive the same string, so serialization, toString and fromValue all produce or accept that one
 * form. A static map from string to constant is filled once while the class initializes, and
 * fromValue is the only reader of it in the shown code.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIServiceMethod {

	/**
	 * In each constant name, every capital letter after the first in the wire string starts a new
	 * underscore-separated word: "BookingAssortment" becomes BOOKING_ASSORTMENT and "GraphGeoPos"
	 * becomes GRAPH_GEO_POS.
	 */
	@SerializedName("BookingAssortment")
	BOOKING_ASSORTMENT("BookingAssortment"),
	@SerializedName("BookingData")
	BOOKING_DATA("BookingData"),
	@SerializedName("BookingValidation")
	BOOKING_VALIDATION("BookingValidation"),
	@SerializedName("ChatMessageSearch")
	CHAT_MESSAGE_SEARCH("ChatMessageSearch"),
	@SerializedName("ChatMessageStore")
	CHAT_MESSAGE_STORE("ChatMessageStore"),
	@SerializedName("CheckInJourneySearch")
	CHECK_IN_JOURNEY_SEARCH("CheckInJourneySearch"),
	@SerializedName("CheckInJourneyStore")
	CHECK_IN_JOURNEY_STORE("CheckInJourneyStore"),
	@SerializedName("CheckInLocationSearch")
	CHECK_IN_LOCATION_SEARCH("CheckInLocationSearch"),
	@SerializedName("CheckInLocationStore")
	CHECK_IN_LOCATION_STORE("CheckInLocationStore"),
	@SerializedName("CheckInTripSearch")
	CHECK_IN_TRIP_SEARCH("CheckInTripSearch"),
	@SerializedName("CheckInTripStore")
	CHECK_IN_TRIP_STORE("CheckInTripStore"),
	@SerializedName("FeedbackMail")
	FEEDBACK_MAIL("FeedbackMail"),
	@SerializedName("FeedbackSearch")
	FEEDBACK_SEARCH("FeedbackSearch"),
	@SerializedName("FeedbackStore")
	FEEDBACK_STORE("FeedbackStore"),
	@SerializedName("FeederBoard")
	FEEDER_BOARD("FeederBoard"),
	@SerializedName("FetcherBoard")
	FETCHER_BOARD("FetcherBoard"),
	@SerializedName("GisRoute")
	GIS_ROUTE("GisRoute"),
	@SerializedName("GraphGeoPos")
	GRAPH_GEO_POS("GraphGeoPos"),
	@SerializedName("HimDetails")
	HIM_DETAILS("HimDetails"),
	@SerializedName("HimGeoPos")
	HIM_GEO_POS("HimGeoPos"),
	@SerializedName("HimMatch")
	HIM_MATCH("HimMatch"),
	@SerializedName("HimSearch")
	HIM_SEARCH("HimSearch"),
	@SerializedName("JourneyCourse")
	JOURNEY_COURSE("JourneyCourse"),
	@SerializedName("JourneyDetails")
	JOURNEY_DETAILS("JourneyDetails"),
	@SerializedName("JourneyGeoPos")
	JOURNEY_GEO_POS("JourneyGeoPos"),
	@SerializedName("JourneyGraph")
	JOURNEY_GRAPH("JourneyGraph"),
	@SerializedName("JourneyMatch")
	JOURNEY_MATCH("JourneyMatch"),
	@SerializedName("JourneyTree")
	JOURNEY_TREE("JourneyTree"),
	@SerializedName("LineDetails")
	LINE_DETAILS("LineDetails"),
	@SerializedName("LineGeoPos")
	LINE_GEO_POS("LineGeoPos"),
	@SerializedName("LineMatch")
	LINE_MATCH("LineMatch"),
	@SerializedName("LineSearch")
	LINE_SEARCH("LineSearch"),
	@SerializedName("LocDetails")
	LOC_DETAILS("LocDetails"),
	@SerializedName("LocGeoPos")
	LOC_GEO_POS("LocGeoPos"),
	@SerializedName("LocGeoReach")
	LOC_GEO_REACH("LocGeoReach"),
	@SerializedName("LocGraph")
	LOC_GRAPH("LocGraph"),
	@SerializedName("LocMatch")
	LOC_MATCH("LocMatch"),
	@SerializedName("LocSearch")
	LOC_SEARCH("LocSearch"),
	@SerializedName("MatchMe")
	MATCH_ME("MatchMe"),
	@SerializedName("NotificationSearch")
	NOTIFICATION_SEARCH("NotificationSearch"),
	@SerializedName("NotificationStore")
	NOTIFICATION_STORE("NotificationStore"),
	@SerializedName("OneFieldSearch")
	ONE_FIELD_SEARCH("OneFieldSearch"),
	@SerializedName("PartialSearch")
	PARTIAL_SEARCH("PartialSearch"),
	@SerializedName("RatingSearch")
	RATING_SEARCH("RatingSearch"),
	@SerializedName("RatingStore")
	RATING_STORE("RatingStore"),
	@SerializedName("Reconstruction")
	RECONSTRUCTION("Reconstruction"),
	@SerializedName("SearchOnTrip")
	SEARCH_ON_TRIP("SearchOnTrip"),
	@SerializedName("ServerInfo")
	SERVER_INFO("ServerInfo"),
	@SerializedName("ShareTrip")
	SHARE_TRIP("ShareTrip"),
	@SerializedName("StationBoard")
	STATION_BOARD("StationBoard"),
	@SerializedName("SubscrChannelCreate")
	SUBSCR_CHANNEL_CREATE("SubscrChannelCreate"),
	@SerializedName("SubscrChannelDelete")
	SUBSCR_CHANNEL_DELETE("SubscrChannelDelete"),
	@SerializedName("SubscrChannelUpdate")
	SUBSCR_CHANNEL_UPDATE("SubscrChannelUpdate"),
	@SerializedName("SubscrCreate")
	SUBSCR_CREATE("SubscrCreate"),
	@SerializedName("SubscrDelete")
	SUBSCR_DELETE("SubscrDelete"),
	@SerializedName("SubscrDetails")
	SUBSCR_DETAILS("SubscrDetails"),
	@SerializedName("SubscrNotification")
	SUBSCR_NOTIFICATION("SubscrNotification"),
	@SerializedName("SubscrSearch")
	SUBSCR_SEARCH("SubscrSearch"),
	@SerializedName("SubscrStatus")
	SUBSCR_STATUS("SubscrStatus"),
	@SerializedName("SubscrUpdate")
	SUBSCR_UPDATE("SubscrUpdate"),
	@SerializedName("SubscrUserCreate")
	SUBSCR_USER_CREATE("SubscrUserCreate"),
	@SerializedName("SubscrUserDelete")
	SUBSCR_USER_DELETE("SubscrUserDelete"),
	@SerializedName("SubscrUserDetails")
	SUBSCR_USER_DETAILS("SubscrUserDetails"),
	@SerializedName("SubscrUserUpdate")
	SUBSCR_USER_UPDATE("SubscrUserUpdate"),
	@SerializedName("SubscrValidate")
	SUBSCR_VALIDATE("SubscrValidate"),
	@SerializedName("TariffSearch")
	TARIFF_SEARCH("TariffSearch"),
	@SerializedName("TripSearch")
	TRIP_SEARCH("TripSearch"),
	@SerializedName("UserLogin")
	USER_LOGIN("UserLogin"),
	@SerializedName("UserSearch")
	USER_SEARCH("UserSearch"),
	/**
	 * The semicolon after the last constant ends the list before the fields and methods, so a new
	 * constant goes before it, with its string added to both the annotation and the constructor.
	 */
	@SerializedName("UserStore")
	USER_STORE("UserStore");
	/**
	 * Holds the PascalCase string; since toString returns it, string concatenation and
	 * String.valueOf yield "TripSearch" for TRIP_SEARCH rather than its constant name.
	 */
	private final String value;
	/**
	 * Not final, but assigned once in the static block, because the constants are created before
	 * static code can run and so cannot register themselves from the constructor.
	 */
	private static Map<String, HCIServiceMethod> constants;

	static {
		HCIServiceMethod.constants = new HashMap<String, HCIServiceMethod>();
		HCIServiceMethod[] values;
		// The loop calls values() once, because each call copies the array, and puts each constant
		// under its string; if two strings ever coincided, the later constant would replace the
		// earlier one.
		for (int length = (values = values()).length, i = 0; i < length; ++i) {
			final HCIServiceMethod c = values[i];
			HCIServiceMethod.constants.put(c.value, c);
		}
	}

	private HCIServiceMethod(final String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}

	/**
	 * Exact, case-sensitive match against the wire strings: "TripSearch" returns TRIP_SEARCH, but
	 * "tripsearch" or the constant name "TRIP_SEARCH" finds nothing and throws
	 * IllegalArgumentException with the input as its message; a null input throws the same way,
	 * because the map has no null key.
	 */
	public static HCIServiceMethod fromValue(final String value) {
		final HCIServiceMethod constant = HCIServiceMethod.constants
				.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		}
		return constant;
	}
}
