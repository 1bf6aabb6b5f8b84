/*
 * Links the single constant B to the string "B": toString returns that string, and fromValue
 * resolves it through a map built once from values() at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionValidity {

    @SerializedName("B")
    B("B");

    private final static Map<String, HCITrainCompositionValidity> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITrainCompositionValidity c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITrainCompositionValidity(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITrainCompositionValidity fromValue(String v) {
        final HCITrainCompositionValidity constant = CONSTANTS.get(v);
        // Lookup is case-sensitive, so "b", any other string or null throws
        // IllegalArgumentException instead of returning null.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
