/*
 * Represents the single code "INOUT", whose constant name, serialized name and stored text all
 * agree; fromValue maps text to the constant through a static map, and toString returns the text.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchEntryExitMode {

    @SerializedName("INOUT")
    INOUT("INOUT");

    private final static Map<String, HCIHimMatchEntryExitMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIHimMatchEntryExitMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimMatchEntryExitMode(String v) {
        value = v;
    }

    /**
     * Returns the stored code, not name(); the two agree only because the constant was declared
     * with its own name.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIHimMatchEntryExitMode fromValue(String v) {
        final HCIHimMatchEntryExitMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
