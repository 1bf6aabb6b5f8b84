/*
 * Lists fifteen string constants, each holding the same text as its name and its serialized name.
 * A static map built from values() at class load lets fromValue turn a received string back into
 * its constant, and toString gives the string for output.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrChannelOptionType {

    @SerializedName("CUSTOMER_TYPE")
    CUSTOMER_TYPE("CUSTOMER_TYPE"),
    @SerializedName("FIRSTNAME")
    FIRSTNAME("FIRSTNAME"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("LASTNAME")
    LASTNAME("LASTNAME"),
    @SerializedName("NO_SOUND")
    NO_SOUND("NO_SOUND"),
    @SerializedName("QUERY_LINK_PARAMS")
    QUERY_LINK_PARAMS("QUERY_LINK_PARAMS"),
    @SerializedName("REFID")
    REFID("REFID"),
    @SerializedName("SALUTATION")
    SALUTATION("SALUTATION"),
    @SerializedName("SILENT")
    SILENT("SILENT"),
    @SerializedName("TEXT")
    TEXT("TEXT"),
    @SerializedName("TITLE")
    TITLE("TITLE"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF"),
    @SerializedName("URL_OBSERVATION_END")
    URL_OBSERVATION_END("URL_OBSERVATION_END"),
    @SerializedName("URL_PLANDATA_CHANGED")
    URL_PLANDATA_CHANGED("URL_PLANDATA_CHANGED"),
    @SerializedName("URL_REALTIME_EVENT")
    URL_REALTIME_EVENT("URL_REALTIME_EVENT");

    private final static Map<String, HCISubscrChannelOptionType> CONSTANTS;

    static {
        // Keys are the stored strings, so a new constant whose string repeated an existing one
        // would replace the earlier constant in lookups.
        CONSTANTS = new HashMap<>();
        for (HCISubscrChannelOptionType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrChannelOptionType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISubscrChannelOptionType fromValue(String v) {
        final HCISubscrChannelOptionType constant = CONSTANTS.get(v);
        // Lookup is exact and case-sensitive: "TITLE" returns TITLE, while "title" or null throws
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
