/*
 * Enum with the single code "U", written to JSON through @SerializedName and resolved from a
 * string through fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageDisplayType {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIMessageDisplayType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIMessageDisplayType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIMessageDisplayType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIMessageDisplayType fromValue(String v) {
        // Lookup is exact and case-sensitive: "U" returns the constant, while "u", "" or null
        // throw IllegalArgumentException carrying the given string.
        final HCIMessageDisplayType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
