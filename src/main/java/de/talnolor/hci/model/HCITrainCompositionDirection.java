/*
 * Ties the one constant A to the string "A": toString returns the string, and fromValue turns it
 * back into the constant through a map built from values() at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionDirection {

    @SerializedName("A")
    A("A");

    private final static Map<String, HCITrainCompositionDirection> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITrainCompositionDirection c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITrainCompositionDirection(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITrainCompositionDirection fromValue(String v) {
        final HCITrainCompositionDirection constant = CONSTANTS.get(v);
        // Every other string, including lower-case "a" or null, is missing from the map and throws
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
