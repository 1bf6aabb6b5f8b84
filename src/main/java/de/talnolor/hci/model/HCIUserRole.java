/*
 * Ties the only constant U to the string "U": toString gives the string, and fromValue returns the
 * constant through a map built from values() at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIUserRole {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIUserRole> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIUserRole c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIUserRole(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIUserRole fromValue(String v) {
        final HCIUserRole constant = CONSTANTS.get(v);
        // A different string, or null, is absent from the map and leads to
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
