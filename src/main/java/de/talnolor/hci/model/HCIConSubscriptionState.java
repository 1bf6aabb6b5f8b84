/*
 * Maps the one-letter wire strings F, P and U to constants and back; Gson uses the SerializedName
 * texts and fromValue looks strings up in a map.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConSubscriptionState {

    @SerializedName("F")
    F("F"),
    @SerializedName("P")
    P("P"),
    @SerializedName("U")
    U("U");

    private final static Map<String, HCIConSubscriptionState> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIConSubscriptionState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIConSubscriptionState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIConSubscriptionState fromValue(String v) {
        // Letters are matched exactly, so fromValue("u") or fromValue(null) finds nothing and
        // throws IllegalArgumentException instead of returning null.
        final HCIConSubscriptionState constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
