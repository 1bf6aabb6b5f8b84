/*
 * Declares an enum with no constants, so no instance exists, toString cannot be reached and the
 * lookup map stays empty.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffTravellerProfileDisabledType {

    /**
     * The semicolon alone ends an empty constant list.
     */
    ;

    private final static Map<String, HCITariffTravellerProfileDisabledType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITariffTravellerProfileDisabledType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITariffTravellerProfileDisabledType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITariffTravellerProfileDisabledType fromValue(String v) {
        final HCITariffTravellerProfileDisabledType constant = CONSTANTS.get(v);
        // The map holds nothing, so every string passed in, and null, leads to
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
