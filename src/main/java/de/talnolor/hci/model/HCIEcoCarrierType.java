/*
 * Holds one constant, PUT, with the same wire text; toString returns that text and fromValue maps
 * it back through a map built once at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoCarrierType {

    @SerializedName("PUT")
    PUT("PUT");

    private final static Map<String, HCIEcoCarrierType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoCarrierType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoCarrierType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoCarrierType fromValue(String v) {
        // Only "PUT" is found; any other string, or null, leads to IllegalArgumentException.
        final HCIEcoCarrierType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
