package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the single code "RT_GRAPH", which here equals the constant name: fromValue resolves text
 * to the constant through a static map, and toString returns that text unchanged.
 */
public enum HCILocGraphType {

    @SerializedName("RT_GRAPH")
    RT_GRAPH("RT_GRAPH");

    private final static Map<String, HCILocGraphType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocGraphType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocGraphType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocGraphType fromValue(String v) {
        // Matching is exact, so "rt_graph", "RT-GRAPH" or null all miss the map and raise
        // IllegalArgumentException.
        final HCILocGraphType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
