/*
 * Enumerates four filter codes whose text equals each constant name. It converts text to a
 * constant via a lookup map filled once when the class loads, and toString gives the text back.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyFilterMode {

    @SerializedName("BIT")
    BIT("BIT"),
    @SerializedName("EXC")
    EXC("EXC"),
    @SerializedName("INC")
    INC("INC"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");

    private final static Map<String, HCIJourneyFilterMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIJourneyFilterMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyFilterMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyFilterMode fromValue(String v) {
        // For example, fromValue("INC") returns INC, while "inc" or "INCL" has no key and throws
        // IllegalArgumentException.
        final HCIJourneyFilterMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
