/*
 * Four one-letter codes, A, I, U and W, each serialized as its letter and found again from it by
 * fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRemarkType {

    @SerializedName("A")
    A("A"),
    @SerializedName("I")
    I("I"),
    @SerializedName("U")
    U("U"),
    @SerializedName("W")
    W("W");

    private final static Map<String, HCIRemarkType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIRemarkType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIRemarkType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIRemarkType fromValue(String v) {
        // Lookup is case-sensitive: "W" yields W, while "w" finds no key and throws
        // IllegalArgumentException with "w" as message.
        final HCIRemarkType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
