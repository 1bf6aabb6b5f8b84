/*
 * Single-code enum, GPA, sent as that string in JSON and resolved from a string by fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPolylineEncoding {

    @SerializedName("GPA")
    GPA("GPA");

    private final static Map<String, HCIPolylineEncoding> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIPolylineEncoding c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIPolylineEncoding(String v) {
        value = v;
    }

    /**
     * Gives the code, so string building with the constant emits the wire form.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIPolylineEncoding fromValue(String v) {
        // Matches the exact code only: "GPA" returns the constant; any other string, or null,
        // throws IllegalArgumentException.
        final HCIPolylineEncoding constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
