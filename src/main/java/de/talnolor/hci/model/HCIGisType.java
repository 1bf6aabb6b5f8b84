/*
 * Lists five single-letter codes, each constant's text equal to its name, and converts between
 * text and constant through fromValue and toString using one static map.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisType {

    @SerializedName("B")
    B("B"),
    @SerializedName("F")
    F("F"),
    @SerializedName("K")
    K("K"),
    @SerializedName("P")
    P("P"),
    @SerializedName("U")
    U("U");

    private final static Map<String, HCIGisType> CONSTANTS;

    static {
        // Keys must stay distinct: a repeated code would overwrite the earlier entry, and
        // fromValue would return only the later constant.
        CONSTANTS = new HashMap<>();
        for (HCIGisType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisType fromValue(String v) {
        final HCIGisType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
