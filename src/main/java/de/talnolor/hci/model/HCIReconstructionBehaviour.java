/*
 * Two codes, AR and OC, each kept as its own string so JSON mapping, toString and fromValue all
 * use the same text.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionBehaviour {

    @SerializedName("AR")
    AR("AR"),
    @SerializedName("OC")
    OC("OC");

    private final static Map<String, HCIReconstructionBehaviour> CONSTANTS;

    static {
        // Done in the static block because constants are created before other static initializers
        // run; the constructor could not reach this map.
        CONSTANTS = new HashMap<>();
        for (HCIReconstructionBehaviour c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReconstructionBehaviour(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIReconstructionBehaviour fromValue(String v) {
        final HCIReconstructionBehaviour constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
