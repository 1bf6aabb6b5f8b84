/*
 * Holds the single constant AND, whose wire text serves as its Gson name, its toString result and
 * its key for fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientType {

    @SerializedName("AND")
    AND("AND");

    private final static Map<String, HCIClientType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIClientType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIClientType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIClientType fromValue(String v) {
        final HCIClientType constant = CONSTANTS.get(v);
        if (constant == null) {
            // A miss, null included, throws IllegalArgumentException whose message is the
            // looked-up string, so callers must catch it for unknown input.
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
