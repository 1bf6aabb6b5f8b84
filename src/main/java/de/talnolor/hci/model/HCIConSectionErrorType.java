/*
 * Maps the single wire string OK to its constant and back; Gson uses the SerializedName, and
 * fromValue looks the string up in a map built at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConSectionErrorType {

    @SerializedName("OK")
    OK("OK");

    private final static Map<String, HCIConSectionErrorType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIConSectionErrorType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIConSectionErrorType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIConSectionErrorType fromValue(String v) {
        // Returns the constant for "OK" only; every other input, null included, ends in
        // IllegalArgumentException.
        final HCIConSectionErrorType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
