/*
 * Maps the single string "PT" to its enum constant and back: toString returns the stored string,
 * and fromValue looks it up in a table built once from every constant when the class loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardSortType {

    @SerializedName("PT")
    PT("PT");

    private final static Map<String, HCIStationBoardSortType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIStationBoardSortType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIStationBoardSortType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIStationBoardSortType fromValue(String v) {
        final HCIStationBoardSortType constant = CONSTANTS.get(v);
        // Any other string, including null or "pt" in lower case, finds no entry and throws
        // IllegalArgumentException with that string as its message.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
