/*
 * Declares an enum with no constants, so it has no instances and its string map is empty from
 * class load on.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffStatusCode {

    /**
     * Only a semicolon stands where constants would go, leaving the list empty.
     */
    ;

    private final static Map<String, HCITariffStatusCode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCITariffStatusCode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCITariffStatusCode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCITariffStatusCode fromValue(String v) {
        final HCITariffStatusCode constant = CONSTANTS.get(v);
        // Because the map is empty, every input, null included, ends in IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
