/*
 * Three search mode codes, FRST, LAST and STD, each carried as its own string for JSON and for
 * fromValue lookups.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPTSearchMode {

    @SerializedName("FRST")
    FRST("FRST"),
    @SerializedName("LAST")
    LAST("LAST"),
    @SerializedName("STD")
    STD("STD");

    private final static Map<String, HCIPTSearchMode> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCIPTSearchMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIPTSearchMode(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIPTSearchMode fromValue(String v) {
        // One hash lookup in the map filled at class load; a miss, including null, throws
        // IllegalArgumentException instead of returning null, so callers need no null check.
        final HCIPTSearchMode constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
