/*
 * Holds the single code "DEP" and converts between text and constant, with a static map behind
 * fromValue and toString returning the stored text.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationDataType {

    @SerializedName("DEP")
    DEP("DEP");

    private final static Map<String, HCILocationDataType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationDataType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationDataType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationDataType fromValue(String v) {
        // Unknown or null text finds no entry, so the method throws instead of handing back null.
        final HCILocationDataType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
