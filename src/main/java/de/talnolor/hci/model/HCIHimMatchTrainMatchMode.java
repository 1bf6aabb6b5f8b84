package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the one code "INTERVAL" and translates between that text and the constant, with
 * fromValue reading a static map and toString giving back the stored text.
 */
public enum HCIHimMatchTrainMatchMode {

    @SerializedName("INTERVAL")
    INTERVAL("INTERVAL");

    private final static Map<String, HCIHimMatchTrainMatchMode> CONSTANTS;

    static {
        // A plain HashMap serves here because it is written only in this block during class
        // initialization and afterwards only read by fromValue.
        CONSTANTS = new HashMap<>();
        for (HCIHimMatchTrainMatchMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimMatchTrainMatchMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIHimMatchTrainMatchMode fromValue(String v) {
        final HCIHimMatchTrainMatchMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
