package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

/**
 * An enum with no constants: its static map gets no entries, so every call to fromValue ends in
 * IllegalArgumentException.
 */
public enum HCILocationMCPType {

    ;

    private final static Map<String, HCILocationMCPType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationMCPType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationMCPType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationMCPType fromValue(String v) {
        // An empty HashMap returns null for any key, so the else branch is never reached.
        final HCILocationMCPType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
