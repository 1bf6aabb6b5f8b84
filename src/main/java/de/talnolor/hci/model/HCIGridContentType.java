/*
 * Declares no constants, so the lookup map built at class load stays empty and fromValue throws
 * IllegalArgumentException for every input.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCIGridContentType {

    ;

    private final static Map<String, HCIGridContentType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIGridContentType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    /**
     * Stores the code that toString and the map use; with no constants declared, this constructor
     * never runs.
     */
    HCIGridContentType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGridContentType fromValue(String v) {
        final HCIGridContentType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
