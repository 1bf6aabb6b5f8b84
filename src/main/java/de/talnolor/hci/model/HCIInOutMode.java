/*
 * Keeps one constant with code "B" and converts between code and constant through a static map and
 * toString.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIInOutMode {

    @SerializedName("B")
    B("B");

    private final static Map<String, HCIInOutMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIInOutMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    /**
     * The stored text is what toString and the map use; changing it changes the accepted and
     * written code while the constant name stays B.
     */
    HCIInOutMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIInOutMode fromValue(String v) {
        final HCIInOutMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
