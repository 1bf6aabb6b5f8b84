package de.talnolor.hci.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Supported validation options.
 */
public enum ValidationMode {
    /**
     * The empty string maps to NONE, so an empty configured value still resolves to a mode.
     */
    NONE(""),
    CHECKSUM("CHECKSUM"),
    MICMAC("MICMAC");

    private final String value;
    private static Map<String, ValidationMode> lookup = new HashMap<>();

    static {
        for (ValidationMode e : ValidationMode.values()) {
            lookup.put(e.value, e);
        }
    }

    ValidationMode(String v) {
        value = v;
    }

    /**
     * Returns the ENUM value for a given string representation.
     *
     * @return the matching mode
     * @throws IllegalArgumentException if no mode matches
     */
    public static ValidationMode fromValue(String v) {
        // The lookup is case-sensitive; HciConfig upper-cases the value before calling. Unknown or
        // null input throws.
        ValidationMode type = lookup.get(v);
        if (type == null) {
            throw new IllegalArgumentException(v);
        }
        return type;
    }

}
