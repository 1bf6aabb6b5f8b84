package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerates six codes, A, ALL, C, P, S and U, whose text equals each constant name, and converts
 * between text and constant via a static map and toString.
 */
public enum HCILocationType {

    @SerializedName("A")
    A("A"),
    @SerializedName("ALL")
    ALL("ALL"),
    @SerializedName("C")
    C("C"),
    @SerializedName("P")
    P("P"),
    @SerializedName("S")
    S("S"),
    @SerializedName("U")
    U("U");

    private final static Map<String, HCILocationType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationType fromValue(String v) {
        // Only a whole-string match counts: "ALL" returns ALL and "A" returns A, while "AL"
        // matches neither and throws.
        final HCILocationType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
