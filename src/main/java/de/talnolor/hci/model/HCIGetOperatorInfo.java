/*
 * Holds one constant, NONE, with the same wire text; Gson uses the SerializedName, toString uses
 * the value field, and fromValue uses a map built at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGetOperatorInfo {

    @SerializedName("NONE")
    NONE("NONE");

    private final static Map<String, HCIGetOperatorInfo> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIGetOperatorInfo c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGetOperatorInfo(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGetOperatorInfo fromValue(String v) {
        // Only "NONE" is found; any other string, including lower-case none or null, raises
        // IllegalArgumentException.
        final HCIGetOperatorInfo constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
