package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no constants, so the lookup map built when the class loads is empty and fromValue
 * throws IllegalArgumentException for any text, null included.
 */
public enum HCILocationMCPOccupancyType {

    ;

    private final static Map<String, HCILocationMCPOccupancyType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationMCPOccupancyType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    /**
     * Stores each constant's code for toString and the map; with no constants declared, it never
     * runs.
     */
    HCILocationMCPOccupancyType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationMCPOccupancyType fromValue(String v) {
        final HCILocationMCPOccupancyType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
