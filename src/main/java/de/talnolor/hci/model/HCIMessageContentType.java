/*
 * Enum keyed by string code that declares no constants, so the lookup map built from values()
 * stays empty and fromValue throws IllegalArgumentException for any input.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageContentType {

    ;

    private final static Map<String, HCIMessageContentType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIMessageContentType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIMessageContentType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIMessageContentType fromValue(String v) {
        // HashMap.get accepts null, so a null code also falls through to the throw.
        final HCIMessageContentType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
