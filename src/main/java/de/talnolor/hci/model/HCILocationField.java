/*
 * Enumerates three single-letter codes, D, S and V, each constant's text equal to its name; a map
 * built at class load backs fromValue, and toString returns the text.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationField {

    @SerializedName("D")
    D("D"),
    @SerializedName("S")
    S("S"),
    @SerializedName("V")
    V("V");

    private final static Map<String, HCILocationField> CONSTANTS;

    static {
        // Filled after construction because enum constructors cannot access static fields; each
        // distinct code becomes one key.
        CONSTANTS = new HashMap<>();
        for (HCILocationField c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationField(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationField fromValue(String v) {
        final HCILocationField constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
