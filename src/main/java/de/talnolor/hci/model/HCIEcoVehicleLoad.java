/*
 * Holds one constant, AVG, written and read as lower-case avg; toString returns that text, and
 * fromValue maps it back to the constant.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoVehicleLoad {

    @SerializedName("avg")
    AVG("avg");

    private final static Map<String, HCIEcoVehicleLoad> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoVehicleLoad c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoVehicleLoad(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoVehicleLoad fromValue(String v) {
        final HCIEcoVehicleLoad constant = CONSTANTS.get(v);
        if (constant == null) {
            // Thrown for any miss, null included, so fromValue never returns null; the message is
            // the string that was looked up.
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
