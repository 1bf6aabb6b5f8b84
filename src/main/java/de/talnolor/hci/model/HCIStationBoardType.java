/*
 * Enumerates the two board types ARR and DEP and maps each to its string. toString returns that
 * string, and fromValue looks it up in a static map that is filled once when the enum class loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardType {

    @SerializedName("ARR")
    ARR("ARR"),
    @SerializedName("DEP")
    DEP("DEP");

    private final String value;
    private static Map<String, HCIStationBoardType> constants = new HashMap<String, HCIStationBoardType>();

    static {
        for (HCIStationBoardType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIStationBoardType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIStationBoardType fromValue(String value) {
        HCIStationBoardType constant = constants.get(value);
        // The lookup is exact and case-sensitive. fromValue("DEP") returns DEP, while "dep", null
        // or any other string throws IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        return constant;
    }

}
