/*
 * Enum holding the one code PT, which @SerializedName uses on the wire and fromValue maps back to
 * the constant.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReachabilityMode {

    @SerializedName("PT")
    PT("PT");

    private final static Map<String, HCIReachabilityMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIReachabilityMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReachabilityMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIReachabilityMode fromValue(String v) {
        // Hash lookup on the exact string, so " PT" with a space or "pt" both end in
        // IllegalArgumentException.
        final HCIReachabilityMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
