/*
 * Declares an enum with no constants, so no instance ever exists and the lookup map built at class
 * load stays empty.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrMonitorFlags {

    /**
     * The lone semicolon closes an empty constant list before the members.
     */
    ;

    private final static Map<String, HCISubscrMonitorFlags> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCISubscrMonitorFlags c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrMonitorFlags(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCISubscrMonitorFlags fromValue(String v) {
        // With the map empty, every call, for any string or null, ends in
        // IllegalArgumentException.
        final HCISubscrMonitorFlags constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
