/*
 * Holds the single code "U" and converts between it and the enum constant: fromValue looks the
 * text up in a static map, and toString gives the same text back.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisOrientation {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIGisOrientation> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIGisOrientation c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisOrientation(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisOrientation fromValue(String v) {
        // Matching is exact and case-sensitive, so "u" or null has no entry and throws below.
        final HCIGisOrientation constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
