/*
 * Four one-letter codes, B, F, S and U; each constant's letter is what JSON carries and what
 * fromValue resolves.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReservationState {

    @SerializedName("B")
    B("B"),
    @SerializedName("F")
    F("F"),
    @SerializedName("S")
    S("S"),
    @SerializedName("U")
    U("U");

    private final static Map<String, HCIReservationState> CONSTANTS;

    static {
        // Filled from values() in declaration order; the four letters differ, so the map holds
        // four entries and no constant shadows another.
        CONSTANTS = new HashMap<>();
        for (HCIReservationState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReservationState(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIReservationState fromValue(String v) {
        final HCIReservationState constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
