/*
 * Maps the single wire string NCAVM to its constant and back; Gson reads and writes the
 * SerializedName text, and fromValue looks strings up in a map.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIAntiViaStatus {

    @SerializedName("NCAVM")
    NCAVM("NCAVM");

    private final static Map<String, HCIAntiViaStatus> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIAntiViaStatus c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIAntiViaStatus(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIAntiViaStatus fromValue(String v) {
        // Exact, case-sensitive match: "ncavm", null or any other string misses and raises
        // IllegalArgumentException carrying that string.
        final HCIAntiViaStatus constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
