package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the single code "NONE" and resolves text to the constant through a static map, with
 * toString producing the same text.
 */
public enum HCIJourneyMatchCombineMode {

    @SerializedName("NONE")
    NONE("NONE");

    private final static Map<String, HCIJourneyMatchCombineMode> CONSTANTS;

    static {
        // Static fields cannot be read in enum constructors, so the map is filled here once every
        // constant exists, keyed by its stored text.
        CONSTANTS = new HashMap<>();
        for (HCIJourneyMatchCombineMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyMatchCombineMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyMatchCombineMode fromValue(String v) {
        final HCIJourneyMatchCombineMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
