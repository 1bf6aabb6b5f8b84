package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the single code "U" and converts text to the constant through a map filled once at class
 * load, with toString giving the code back.
 */
public enum HCILocationMatchState {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCILocationMatchState> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationMatchState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationMatchState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationMatchState fromValue(String v) {
        // The lookup is exact and case-sensitive: "U" returns U, and any other text, null
        // included, throws IllegalArgumentException.
        final HCILocationMatchState constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
