/*
 * Maps three string codes, "F", "FS" and "T", to constants of the same names: toString returns the
 * code, and fromValue finds the constant through a map filled once from values().
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffRefType {

    @SerializedName("F")
    F("F"),
    @SerializedName("FS")
    FS("FS"),
    @SerializedName("T")
    T("T");

    private final static Map<String, HCITariffRefType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITariffRefType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITariffRefType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITariffRefType fromValue(String v) {
        final HCITariffRefType constant = CONSTANTS.get(v);
        // Matching uses the whole string: "FS" returns FS and is never read as F, while "fs" or
        // null throws IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
