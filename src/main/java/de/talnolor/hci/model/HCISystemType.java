/*
 * Ties the one constant H to the string "H": toString returns it, and fromValue goes back through
 * a map built from values() when the enum loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISystemType {

    @SerializedName("H")
    H("H");

    private final static Map<String, HCISystemType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISystemType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISystemType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISystemType fromValue(String v) {
        final HCISystemType constant = CONSTANTS.get(v);
        // A string other than exactly "H", or null, is not in the map and raises
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
