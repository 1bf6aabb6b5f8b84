/*
 * Three string codes that serve as the type field of HCIOneFieldSearchRequest, each serialized by
 * @SerializedName as its own code and mapped back by fromValue.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIOneFieldSearchRequestType {

    @SerializedName("CON")
    CON("CON"),
    @SerializedName("STB_ARR")
    STB_ARR("STB_ARR"),
    @SerializedName("STB_DEP")
    STB_DEP("STB_DEP");

    private final static Map<String, HCIOneFieldSearchRequestType> CONSTANTS;

    static {
        // Keys are the stored codes, which match the constant names here, so "STB_ARR" finds
        // STB_ARR, while an unknown code such as "STB" makes fromValue throw.
        CONSTANTS = new HashMap<>();
        for (HCIOneFieldSearchRequestType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIOneFieldSearchRequestType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIOneFieldSearchRequestType fromValue(String v) {
        final HCIOneFieldSearchRequestType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
