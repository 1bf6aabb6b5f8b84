package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines two single-letter codes, F and M, and converts between text and constant with a static
 * map behind fromValue and the stored text behind toString.
 */
public enum HCILocationState {

    @SerializedName("F")
    F("F"),
    @SerializedName("M")
    M("M");

    private final static Map<String, HCILocationState> CONSTANTS;

    static {
        // Built in the static block so that all values() already exist; distinct codes keep each
        // constant reachable by exactly one key.
        CONSTANTS = new HashMap<>();
        for (HCILocationState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationState fromValue(String v) {
        final HCILocationState constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
