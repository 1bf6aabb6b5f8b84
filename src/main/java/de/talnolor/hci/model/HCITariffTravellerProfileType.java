/*
 * Declares an enum without constants, so it has no instances and the map filled from values() at
 * class load remains empty.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffTravellerProfileType {

    /**
     * No constants come before this semicolon.
     */
    ;

    private final static Map<String, HCITariffTravellerProfileType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITariffTravellerProfileType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITariffTravellerProfileType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITariffTravellerProfileType fromValue(String v) {
        final HCITariffTravellerProfileType constant = CONSTANTS.get(v);
        // With no entries to match, each call throws IllegalArgumentException, whatever string or
        // null it gets.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
