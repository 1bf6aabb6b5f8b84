/*
 * Three mode codes, HYBRID, OFF and SERVER_DEFAULT, each using its constant name as the string
 * sent in JSON and accepted by fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRTMode {

    @SerializedName("HYBRID")
    HYBRID("HYBRID"),
    @SerializedName("OFF")
    OFF("OFF"),
    @SerializedName("SERVER_DEFAULT")
    SERVER_DEFAULT("SERVER_DEFAULT");

    private final static Map<String, HCIRTMode> CONSTANTS;

    static {
        // Codes are distinct, so each put adds a new key and the map ends with exactly three
        // entries.
        CONSTANTS = new HashMap<>();
        for (HCIRTMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIRTMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIRTMode fromValue(String v) {
        final HCIRTMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
