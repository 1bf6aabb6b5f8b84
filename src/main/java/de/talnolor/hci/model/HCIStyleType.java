/*
 * Ties the one constant U to its string "U": toString returns the stored string, and fromValue
 * reverses it through a map filled from values() at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStyleType {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIStyleType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIStyleType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIStyleType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIStyleType fromValue(String v) {
        final HCIStyleType constant = CONSTANTS.get(v);
        // Unknown strings and null have no entry in the map, so they end in
        // IllegalArgumentException rather than a null result.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
