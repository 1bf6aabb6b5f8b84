/*
 * Holds the single result code OK and converts between it and the string "OK": toString gives the
 * string, and fromValue resolves it through a map filled from values() at class load.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrResultCode {

    @SerializedName("OK")
    OK("OK");

    private final static Map<String, HCISubscrResultCode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISubscrResultCode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrResultCode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISubscrResultCode fromValue(String v) {
        final HCISubscrResultCode constant = CONSTANTS.get(v);
        // Any other code, or null, has no entry and throws IllegalArgumentException naming the
        // input string.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
