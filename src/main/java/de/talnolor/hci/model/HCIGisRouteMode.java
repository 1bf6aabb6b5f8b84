/*
 * Wraps the one code "U": toString writes it out and fromValue reads it back through a lookup map
 * filled when the class loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRouteMode {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIGisRouteMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIGisRouteMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRouteMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisRouteMode fromValue(String v) {
        // Any text other than exactly "U", null included, yields null here and so an
        // IllegalArgumentException carrying that text.
        final HCIGisRouteMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
