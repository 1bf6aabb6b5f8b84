/*
 * Converts between the two provider constants and their one-letter codes: toString yields the
 * code, and fromValue resolves a code via a map built when the enum initializes.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisProvider {

    @SerializedName("H")
    H("H"),
    @SerializedName("U")
    U("U");
    private final static Map<String, HCIGisProvider> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        final HCIGisProvider[] values = values();
        for (HCIGisProvider c : values) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisProvider(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisProvider fromValue(String v) {
        final HCIGisProvider constant = CONSTANTS.get(v);
        // Codes other than "H" or "U", including null and a different case such as "h", throw
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
