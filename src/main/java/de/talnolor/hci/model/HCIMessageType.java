/*
 * String-coded enum that declares no constants; the lookup map therefore holds nothing and
 * fromValue rejects every value with IllegalArgumentException.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageType {

    ;

    private final static Map<String, HCIMessageType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIMessageType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIMessageType(String v) {
        value = v;
    }

    public String toString() {
        // Returns the wire code rather than the constant name, which is what code printing or
        // concatenating a constant would see.
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIMessageType fromValue(String v) {
        final HCIMessageType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
