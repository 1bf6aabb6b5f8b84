package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares an enum without constants, so its lookup map is empty and fromValue throws
 * IllegalArgumentException whatever text is passed.
 */
public enum HCIJourneyPathState {

    ;

    private final static Map<String, HCIJourneyPathState> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        // values() returns an empty array for this enum, so no entry is ever added and toString
        // can never be invoked on an instance.
        for (HCIJourneyPathState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyPathState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyPathState fromValue(String v) {
        final HCIJourneyPathState constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
