/*
 * Holds one constant, MEDIUM, whose wire text is lower-case medium; Gson follows the
 * SerializedName, and fromValue follows the same text through a map.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoVehicleClass {

    @SerializedName("medium")
    MEDIUM("medium");

    private final static Map<String, HCIEcoVehicleClass> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoVehicleClass c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoVehicleClass(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoVehicleClass fromValue(String v) {
        // fromValue("medium") returns MEDIUM; the upper-case constant name, or null, misses and
        // throws IllegalArgumentException.
        final HCIEcoVehicleClass constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
