package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the single code "NONE" and converts it both ways: a static map keyed by the code serves
 * fromValue, and toString returns the code itself.
 */
public enum HCIHimMatchImpactType {

    @SerializedName("NONE")
    NONE("NONE");

    private final static Map<String, HCIHimMatchImpactType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIHimMatchImpactType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimMatchImpactType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIHimMatchImpactType fromValue(String v) {
        // Only the exact string "NONE" is found; "none" or null returns null from the map and
        // throws with that text as the message.
        final HCIHimMatchImpactType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
