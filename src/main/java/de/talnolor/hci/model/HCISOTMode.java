package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISOTMode {

    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    private final static Map<String, HCISOTMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISOTMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISOTMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISOTMode fromValue(String v) {
        final HCISOTMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
