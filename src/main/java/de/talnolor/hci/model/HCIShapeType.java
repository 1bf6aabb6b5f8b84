/*
 * Enum of one code, U, which doubles as its serialized name and the key fromValue looks up.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIShapeType {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIShapeType> CONSTANTS;

    static {
        // Filled after the constant U exists, leaving one entry; later lookups only read it.
        CONSTANTS = new HashMap<>();
        for (HCIShapeType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIShapeType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIShapeType fromValue(String v) {
        final HCIShapeType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
