/*
 * Maps the three wire strings EXP, OK and WARN to constants; the value field supplies toString and
 * the lookup keys, and SerializedName supplies Gson's names.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionErrorType {

    @SerializedName("EXP")
    EXP("EXP"),
    @SerializedName("OK")
    OK("OK"),
    @SerializedName("WARN")
    WARN("WARN");

    private final static Map<String, HCIConnectionErrorType> CONSTANTS;

    static {
        // A HashMap keyed by wire text, filled in the static initialiser once the constants are
        // built; it is only written here.
        CONSTANTS = new HashMap<>();
        for (HCIConnectionErrorType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIConnectionErrorType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIConnectionErrorType fromValue(String v) {
        final HCIConnectionErrorType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
