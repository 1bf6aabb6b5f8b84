/*
 * Carries the single code "NOMATCH". fromValue finds the constant for that text in a map built at
 * class load, and toString returns the text for output.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimSearchMode {

    @SerializedName("NOMATCH")
    NOMATCH("NOMATCH");

    private final static Map<String, HCIHimSearchMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIHimSearchMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimSearchMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIHimSearchMode fromValue(String v) {
        // A failed lookup throws rather than returning null, so callers never receive a null
        // constant from this method.
        final HCIHimSearchMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
