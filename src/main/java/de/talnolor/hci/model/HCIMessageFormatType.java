/*
 * Declares no constants, so the map built from values() is empty and any string given to fromValue
 * ends in IllegalArgumentException.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageFormatType {

    ;

    private final static Map<String, HCIMessageFormatType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIMessageFormatType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIMessageFormatType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIMessageFormatType fromValue(String v) {
        final HCIMessageFormatType constant = CONSTANTS.get(v);
        if (constant == null) {
            // The unmatched string becomes the exception message, so callers see which code
            // failed.
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
