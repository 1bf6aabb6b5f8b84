/*
 * Maps each filter-mode constant to its short text code and back: the constructor stores the code,
 * toString returns it, and fromValue looks it up in a map filled once when the enum class
 * initializes.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisFilterMode {

    @SerializedName("B")
    B("B"),
    @SerializedName("F")
    F("F"),
    @SerializedName("FB")
    FB("FB"),
    @SerializedName("T")
    T("T"),
    @SerializedName("U")
    U("U");
    private final static Map<String, HCIGisFilterMode> CONSTANTS;

    static {
        // Filled in a static block because enum constructors may not read static fields, and every
        // constant already exists by the time this block runs.
        CONSTANTS = new HashMap<>();
        final HCIGisFilterMode[] values = values();
        for (HCIGisFilterMode c : values) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisFilterMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisFilterMode fromValue(String v) {
        final HCIGisFilterMode constant = CONSTANTS.get(v);
        // Null or any unlisted code finds no entry and throws.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
