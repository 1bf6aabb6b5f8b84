/*
 * Six string codes, each constant holding its code as the value that @SerializedName writes to
 * JSON and that toString and fromValue use.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationViewMode {

    @SerializedName("LI")
    LI("LI"),
    @SerializedName("LO")
    LO("LO"),
    @SerializedName("PO")
    PO("PO"),
    @SerializedName("SB")
    SB("SB"),
    @SerializedName("SI")
    SI("SI"),
    @SerializedName("TI")
    TI("TI");

    private final static Map<String, HCILocationViewMode> CONSTANTS;

    static {
        // Filled here, not in the constructor, because enum constants are built before this map
        // exists; the six codes differ, so no entry overwrites another.
        CONSTANTS = new HashMap<>();
        for (HCILocationViewMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationViewMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationViewMode fromValue(String v) {
        final HCILocationViewMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
