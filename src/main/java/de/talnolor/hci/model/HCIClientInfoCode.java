/*
 * Maps the two wire strings VD and VH to constants; the SerializedName texts drive Gson, while the
 * value field backs toString and the lookup map.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientInfoCode {

    @SerializedName("VD")
    VD("VD"),
    @SerializedName("VH")
    VH("VH");

    private final static Map<String, HCIClientInfoCode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIClientInfoCode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIClientInfoCode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIClientInfoCode fromValue(String v) {
        // fromValue("VD") returns VD, but fromValue("vd") misses because keys are compared
        // exactly, and it throws IllegalArgumentException.
        final HCIClientInfoCode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
