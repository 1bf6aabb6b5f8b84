/*
 * Holds one constant, AVG, carried in JSON as lower-case avg; toString returns avg and fromValue
 * maps avg back to AVG.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFltLoad {

    @SerializedName("avg")
    AVG("avg");

    private final static Map<String, HCIEcoFltLoad> CONSTANTS;

    static {
        // Filled when the class initialises and keyed by wire text rather than constant name, so
        // lookups must use avg.
        CONSTANTS = new HashMap<>();
        for (HCIEcoFltLoad c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoFltLoad(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoFltLoad fromValue(String v) {
        final HCIEcoFltLoad constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
