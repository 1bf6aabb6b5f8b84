/*
 * Maps eleven wire strings, from BIKE to WALK, to constants of the same names; Gson reads and
 * writes the SerializedName texts, toString yields the text and fromValue turns it back.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConSectionType {

    @SerializedName("BIKE")
    BIKE("BIKE"),
    @SerializedName("CHKI")
    CHKI("CHKI"),
    @SerializedName("CHKO")
    CHKO("CHKO"),
    @SerializedName("DEVI")
    DEVI("DEVI"),
    @SerializedName("JNY")
    JNY("JNY"),
    @SerializedName("KISS")
    KISS("KISS"),
    @SerializedName("PARK")
    PARK("PARK"),
    @SerializedName("TAXI")
    TAXI("TAXI"),
    @SerializedName("TETA")
    TETA("TETA"),
    @SerializedName("TRSF")
    TRSF("TRSF"),
    @SerializedName("WALK")
    WALK("WALK");

    private final static Map<String, HCIConSectionType> CONSTANTS;

    static {
        // Adds one entry per constant, keyed by its wire text; it is built after the constants
        // exist, so fromValue sees all eleven.
        CONSTANTS = new HashMap<>();
        for (HCIConSectionType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIConSectionType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIConSectionType fromValue(String v) {
        // fromValue("JNY") returns JNY, while a lower-case or unknown code misses and throws.
        final HCIConSectionType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
