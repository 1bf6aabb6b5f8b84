/*
 * Five codes written as their full constant names, such as "AT_CHANGE_STOP", with fromValue
 * turning such a string back into the constant.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISOTMode {

    @SerializedName("AT_CHANGE_STOP")
    AT_CHANGE_STOP("AT_CHANGE_STOP"),
    @SerializedName("AT_DESTINATION")
    AT_DESTINATION("AT_DESTINATION"),
    @SerializedName("AT_PASSED_STOP")
    AT_PASSED_STOP("AT_PASSED_STOP"),
    @SerializedName("IN_TRAIN")
    IN_TRAIN("IN_TRAIN"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    private final static Map<String, HCISOTMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISOTMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISOTMode(String v) {
        value = v;
    }

    /**
     * Returns the stored code; it equals name() for every constant here, but the two come from
     * separate places, the constructor argument and the declaration.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISOTMode fromValue(String v) {
        final HCISOTMode constant = CONSTANTS.get(v);
        if (constant == null) {
            // An unknown code such as "IN_BUS" lands here.
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
