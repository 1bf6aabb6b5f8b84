/*
 * Declares no constants, so values() returns an empty array, the map stays empty and fromValue has
 * nothing to return, throwing IllegalArgumentException for each string.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCISimpleTrainCompositionLeavingDirection {

    ;

    private final static Map<String, HCISimpleTrainCompositionLeavingDirection> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISimpleTrainCompositionLeavingDirection c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISimpleTrainCompositionLeavingDirection(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISimpleTrainCompositionLeavingDirection fromValue(String v) {
        // null is a legal HashMap key, so a null code is reported by the same exception rather
        // than a NullPointerException.
        final HCISimpleTrainCompositionLeavingDirection constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
