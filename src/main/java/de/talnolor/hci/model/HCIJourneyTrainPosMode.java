package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one code "CALC_ONLY" and maps it to and from the constant, using a static map for
 * fromValue and the stored text for toString.
 */
public enum HCIJourneyTrainPosMode {

    @SerializedName("CALC_ONLY")
    CALC_ONLY("CALC_ONLY");

    private final static Map<String, HCIJourneyTrainPosMode> CONSTANTS;

    static {
        // Built once after the constant exists; a later constant with the same text would replace
        // this entry in the map.
        CONSTANTS = new HashMap<>();
        for (HCIJourneyTrainPosMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyTrainPosMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIJourneyTrainPosMode fromValue(String v) {
        final HCIJourneyTrainPosMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
