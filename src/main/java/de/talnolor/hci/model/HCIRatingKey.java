/*
 * Declares no constants, so fromValue, whose map is filled from an empty values(), throws
 * IllegalArgumentException for every string it is given.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCIRatingKey {

    ;

    private final static Map<String, HCIRatingKey> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIRatingKey c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIRatingKey(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIRatingKey fromValue(String v) {
        // A null argument gives an exception whose message is null, since the input is passed as
        // the message.
        final HCIRatingKey constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
