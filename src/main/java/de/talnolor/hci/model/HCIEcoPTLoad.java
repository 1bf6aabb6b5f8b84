/*
 * Holds one constant, AVG, with lower-case wire text avg, which serves as Gson's name, the
 * toString result and the fromValue key alike.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoPTLoad {

    @SerializedName("avg")
    AVG("avg");

    private final static Map<String, HCIEcoPTLoad> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoPTLoad c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoPTLoad(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoPTLoad fromValue(String v) {
        // Any input but avg, including AVG and null, misses the map and raises
        // IllegalArgumentException.
        final HCIEcoPTLoad constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
