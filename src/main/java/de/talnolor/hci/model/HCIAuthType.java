/*
 * Maps the three wire strings AID, HASH and USER to constants and back: toString yields the wire
 * text and fromValue turns it into the constant again.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIAuthType {

    @SerializedName("AID")
    AID("AID"),
    @SerializedName("HASH")
    HASH("HASH"),
    @SerializedName("USER")
    USER("USER");

    private final static Map<String, HCIAuthType> CONSTANTS;

    static {
        // Filled once when the enum class initialises, after all constants exist, so every value
        // is a key before fromValue runs.
        CONSTANTS = new HashMap<>();
        for (HCIAuthType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIAuthType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIAuthType fromValue(String v) {
        final HCIAuthType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
