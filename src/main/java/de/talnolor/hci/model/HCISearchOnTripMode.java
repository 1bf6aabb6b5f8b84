/*
 * One code, JI, used by @SerializedName on the wire and by fromValue to map the string back to the
 * constant.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISearchOnTripMode {

    @SerializedName("JI")
    JI("JI");

    private final static Map<String, HCISearchOnTripMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISearchOnTripMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISearchOnTripMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISearchOnTripMode fromValue(String v) {
        // Returns the constant for "JI" only; other input throws IllegalArgumentException rather
        // than yielding null.
        final HCISearchOnTripMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
