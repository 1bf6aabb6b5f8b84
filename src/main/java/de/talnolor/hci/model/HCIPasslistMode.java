/*
 * Enum with one code, OFF, written through @SerializedName and read back from a string by
 * fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPasslistMode {

    @SerializedName("OFF")
    OFF("OFF");

    private final static Map<String, HCIPasslistMode> CONSTANTS;

    static {
        // Built once during class initialization; after that the map is only read by fromValue and
        // never changed.
        CONSTANTS = new HashMap<>();
        for (HCIPasslistMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIPasslistMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIPasslistMode fromValue(String v) {
        final HCIPasslistMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
