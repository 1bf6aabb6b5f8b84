package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists two codes, GS and PSF, whose text equals each constant name; fromValue turns text into a
 * constant via a static map, and toString turns it back.
 */
public enum HCILocMatchDataSource {

    @SerializedName("GS")
    GS("GS"),
    @SerializedName("PSF")
    PSF("PSF");

    private final static Map<String, HCILocMatchDataSource> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocMatchDataSource c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocMatchDataSource(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocMatchDataSource fromValue(String v) {
        // For example, "PSF" returns PSF, while "GS " with a trailing space is not a key and
        // throws.
        final HCILocMatchDataSource constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
