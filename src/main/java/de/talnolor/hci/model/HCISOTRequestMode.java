/*
 * Enum with the single code UNKNOWN, used as its JSON name and as the only key fromValue accepts.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISOTRequestMode {

    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    private final static Map<String, HCISOTRequestMode> CONSTANTS;

    static {
        // Holds one entry after class initialization, mapping "UNKNOWN" to the constant.
        CONSTANTS = new HashMap<>();
        for (HCISOTRequestMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISOTRequestMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISOTRequestMode fromValue(String v) {
        final HCISOTRequestMode constant = CONSTANTS.get(v);
        if (constant == null) {
            // Every other string, or null, reaches this throw.
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
