/*
 * Maps the one-letter wire strings M and P to constants and back, through SerializedName for Gson
 * and through a static map for fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisFilterType {

    @SerializedName("M")
    M("M"),
    @SerializedName("P")
    P("P");

    private final static Map<String, HCIGisFilterType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIGisFilterType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisFilterType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisFilterType fromValue(String v) {
        // Accepts single upper-case letters only: fromValue("P") returns P, while "p", null or a
        // longer string throws IllegalArgumentException.
        final HCIGisFilterType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
