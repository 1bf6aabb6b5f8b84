/*
 * Ties the only constant EXR to the string "EXR": toString returns it, and fromValue finds the
 * constant through a map filled from values() when the class loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIViaStatus {

    @SerializedName("EXR")
    EXR("EXR");

    private final static Map<String, HCIViaStatus> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIViaStatus c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIViaStatus(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIViaStatus fromValue(String v) {
        final HCIViaStatus constant = CONSTANTS.get(v);
        // Only the exact string "EXR" matches; "exr", other text or null throws
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
