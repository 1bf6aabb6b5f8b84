/*
 * Single-code enum whose only constant, U, uses "U" both as its JSON name and as its fromValue
 * key.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionState {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIReconstructionState> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIReconstructionState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReconstructionState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIReconstructionState fromValue(String v) {
        final HCIReconstructionState constant = CONSTANTS.get(v);
        if (constant == null) {
            // Any string other than "U" ends here; the exception message is the rejected string,
            // null when the input was null.
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
