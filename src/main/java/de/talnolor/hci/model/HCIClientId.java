/*
 * Holds the single constant TALNOLOR, whose Gson name, toString text and fromValue key are all the
 * same string.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientId {

    @SerializedName("TALNOLOR")
    TALNOLOR("TALNOLOR");

    private final static Map<String, HCIClientId> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIClientId c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIClientId(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIClientId fromValue(String v) {
        // Any string other than exactly TALNOLOR, null included, finds no entry and throws
        // IllegalArgumentException rather than returning null.
        final HCIClientId constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
