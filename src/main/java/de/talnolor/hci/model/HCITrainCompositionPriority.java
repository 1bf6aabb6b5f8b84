/*
 * Links the single constant N to the string "N": toString hands back the string, and fromValue
 * maps it back through a table filled from values() when the enum loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionPriority {

    @SerializedName("N")
    N("N");

    private final static Map<String, HCITrainCompositionPriority> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITrainCompositionPriority c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITrainCompositionPriority(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITrainCompositionPriority fromValue(String v) {
        final HCITrainCompositionPriority constant = CONSTANTS.get(v);
        // Anything but exactly "N", null included, has no entry and causes
        // IllegalArgumentException with the input as its message.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
