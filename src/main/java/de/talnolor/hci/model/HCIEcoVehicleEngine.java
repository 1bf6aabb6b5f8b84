/*
 * Holds one constant, GAS_CONV, whose wire text gas_conv is its name in lower case; Gson, toString
 * and fromValue all use that text.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoVehicleEngine {

    @SerializedName("gas_conv")
    GAS_CONV("gas_conv");

    private final static Map<String, HCIEcoVehicleEngine> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoVehicleEngine c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoVehicleEngine(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoVehicleEngine fromValue(String v) {
        // Exact match only: fromValue("gas_conv") returns GAS_CONV, while "GAS_CONV" or null
        // throws IllegalArgumentException.
        final HCIEcoVehicleEngine constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
