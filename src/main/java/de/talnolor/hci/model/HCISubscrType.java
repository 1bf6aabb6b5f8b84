/*
 * Names the eleven subscription types that HCISubscrChannel holds in its subscrTypes list, each
 * constant storing a string equal to its name. The static block indexes those strings once, so
 * fromValue can map received text to a constant, and toString returns the text for sending.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrType {

    @SerializedName("DETAILS_CONNECTION")
    DETAILS_CONNECTION("DETAILS_CONNECTION"),
    @SerializedName("DETAILS_INTERVAL")
    DETAILS_INTERVAL("DETAILS_INTERVAL"),
    @SerializedName("DETAILS_JOURNEY")
    DETAILS_JOURNEY("DETAILS_JOURNEY"),
    @SerializedName("FEED_RSS")
    FEED_RSS("FEED_RSS"),
    @SerializedName("FEED_TWITTER")
    FEED_TWITTER("FEED_TWITTER"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("STATISTICS_LINE")
    STATISTICS_LINE("STATISTICS_LINE"),
    @SerializedName("STATISTICS_ORGANISATION")
    STATISTICS_ORGANISATION("STATISTICS_ORGANISATION"),
    @SerializedName("STATISTICS_REGION")
    STATISTICS_REGION("STATISTICS_REGION"),
    @SerializedName("STATISTICS_STOP")
    STATISTICS_STOP("STATISTICS_STOP"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");

    private final static Map<String, HCISubscrType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        // Every string is distinct, so each constant gets its own map entry.
        for (HCISubscrType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISubscrType fromValue(String v) {
        final HCISubscrType constant = CONSTANTS.get(v);
        // Lookup is exact: "FEED_RSS" yields FEED_RSS, but "feed_rss", an unlisted type or null
        // throws IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
