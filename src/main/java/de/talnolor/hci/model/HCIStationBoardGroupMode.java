/*
 * Single code NONE, serialized under that name by @SerializedName and found from a string by
 * fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardGroupMode {

    @SerializedName("NONE")
    NONE("NONE");

    private final static Map<String, HCIStationBoardGroupMode> CONSTANTS;

    static {
        // Enum constants are created before this block runs, so values() already holds NONE and
        // the map ends with its one entry.
        CONSTANTS = new HashMap<>();
        for (HCIStationBoardGroupMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIStationBoardGroupMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIStationBoardGroupMode fromValue(String v) {
        final HCIStationBoardGroupMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
