package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

/**
 * An enum with an empty constant list, so the text lookup map built during class initialization
 * stays empty and fromValue rejects every input.
 */
public enum HCIJourneyStopType {

    ;

    private final static Map<String, HCIJourneyStopType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIJourneyStopType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyStopType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyStopType fromValue(String v) {
        // Because the map is empty, the result is null for any string and the exception below
        // always follows.
        final HCIJourneyStopType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
