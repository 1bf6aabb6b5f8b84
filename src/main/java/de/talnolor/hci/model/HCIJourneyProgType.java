package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no enum constants, which leaves the static lookup map empty and makes every fromValue call
 * end in IllegalArgumentException.
 */
public enum HCIJourneyProgType {

    ;

    private final static Map<String, HCIJourneyProgType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIJourneyProgType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyProgType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyProgType fromValue(String v) {
        // No key exists, so even a null argument reaches the throw, producing an exception with a
        // null message.
        final HCIJourneyProgType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
