/*
 * Holds one constant, AVG, whose wire text is lower-case avg; Gson uses that text through
 * SerializedName, not the constant name.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoAircraftFleet {

    @SerializedName("avg")
    AVG("avg");

    private final static Map<String, HCIEcoAircraftFleet> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoAircraftFleet c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoAircraftFleet(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoAircraftFleet fromValue(String v) {
        // Keys are the lower-case wire texts, so fromValue("avg") returns AVG while
        // fromValue("AVG") throws IllegalArgumentException.
        final HCIEcoAircraftFleet constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
