package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerates five codes, ATTRL, ATTRP, META, NGR and PROD, each stored text matching its constant
 * name, and converts between text and constant via a static map and toString.
 */
public enum HCILocationFilterType {

    @SerializedName("ATTRL")
    ATTRL("ATTRL"),
    @SerializedName("ATTRP")
    ATTRP("ATTRP"),
    @SerializedName("META")
    META("META"),
    @SerializedName("NGR")
    NGR("NGR"),
    @SerializedName("PROD")
    PROD("PROD");

    private final static Map<String, HCILocationFilterType> CONSTANTS;

    static {
        CONSTANTS = new HashMap<>();
        for (HCILocationFilterType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationFilterType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCILocationFilterType fromValue(String v) {
        // For example, fromValue("META") returns META, while "meta" or "ATTR" has no key, since
        // the match is exact and not by prefix, and throws.
        final HCILocationFilterType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
