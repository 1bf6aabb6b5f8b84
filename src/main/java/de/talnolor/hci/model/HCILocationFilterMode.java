package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the one code "INC" and translates between text and constant, through a static map in
 * fromValue and through toString in the other direction.
 */
public enum HCILocationFilterMode {

    @SerializedName("INC")
    INC("INC");

    private final static Map<String, HCILocationFilterMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationFilterMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationFilterMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationFilterMode fromValue(String v) {
        // Only exactly "INC" matches here; "EXC", which HCIJourneyFilterMode accepts, throws
        // IllegalArgumentException in this enum.
        final HCILocationFilterMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
