/*
 * Holds one constant, BOTH, whose wire text is lower-case both; Gson uses it through
 * SerializedName, and toString and fromValue use it through the value field.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFlightFeeder {

    @SerializedName("both")
    BOTH("both");

    private final static Map<String, HCIEcoFlightFeeder> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoFlightFeeder c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoFlightFeeder(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoFlightFeeder fromValue(String v) {
        // A string that is not exactly both, null included, finds no entry and throws
        // IllegalArgumentException with that string as its message.
        final HCIEcoFlightFeeder constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
