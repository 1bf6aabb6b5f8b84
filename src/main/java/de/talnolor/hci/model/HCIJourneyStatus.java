package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no constants, so no value can be produced: the static map built at class load has no
 * entries and fromValue always throws.
 */
public enum HCIJourneyStatus {

    ;

    private final static Map<String, HCIJourneyStatus> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIJourneyStatus c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    /**
     * Stores the code for toString and the map; with no constants declared, this constructor never
     * runs.
     */
    HCIJourneyStatus(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyStatus fromValue(String v) {
        final HCIJourneyStatus constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
