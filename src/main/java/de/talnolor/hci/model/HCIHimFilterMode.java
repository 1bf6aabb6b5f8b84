/*
 * Declares no constants, so text lookup cannot succeed: the static map is empty and fromValue
 * throws IllegalArgumentException with the given text.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterMode {

    ;

    private final static Map<String, HCIHimFilterMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIHimFilterMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimFilterMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIHimFilterMode fromValue(String v) {
        // With the map empty, get returns null for every key, null included, so the throw below is
        // always taken.
        final HCIHimFilterMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
