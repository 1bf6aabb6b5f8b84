/*
 * Holds one constant, STD, which is written to and read from JSON as lower-case std through its
 * SerializedName.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoElectricitySource {

    @SerializedName("std")
    STD("std");

    private final static Map<String, HCIEcoElectricitySource> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIEcoElectricitySource c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIEcoElectricitySource(String v) {
        value = v;
    }

    /**
     * Yields std rather than the constant name STD, so the text matches what the JSON carries.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIEcoElectricitySource fromValue(String v) {
        // Case matters: fromValue("std") returns STD, while fromValue("STD") throws.
        final HCIEcoElectricitySource constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
