package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines two single-letter codes, N and U, each constant's text equal to its name, and converts
 * between text and constant with a static map and toString.
 */
public enum HCIJourneySubscriptionState {

    @SerializedName("N")
    N("N"),
    @SerializedName("U")
    U("U");

    private final static Map<String, HCIJourneySubscriptionState> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIJourneySubscriptionState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneySubscriptionState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneySubscriptionState fromValue(String v) {
        // Lookup is by exact string, so fromValue("N") returns N and fromValue("n") throws
        // IllegalArgumentException with "n" as the message.
        final HCIJourneySubscriptionState constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
