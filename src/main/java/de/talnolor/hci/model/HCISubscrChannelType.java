/*
 * Enumerates the channel types and pairs each constant with its string, so toString and fromValue
 * convert in both directions through a static lookup map.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrChannelType {

    @SerializedName("ANDROID")
    ANDROID("ANDROID"),
    @SerializedName("EMAIL")
    EMAIL("EMAIL"),
    @SerializedName("FBBOT")
    FBBOT("FBBOT"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("IPHONE")
    IPHONE("IPHONE"),
    @SerializedName("JSON")
    JSON("JSON"),
    @SerializedName("SMS")
    SMS("SMS"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF"),
    @SerializedName("VTT")
    VTT("VTT"),
    @SerializedName("WINDOWS")
    WINDOWS("WINDOWS"),
    @SerializedName("XML")
    XML("XML");

    private final String value;
    /**
     * Filled by the static block below with one entry per constant. Every value string is
     * distinct, so no entry overwrites another and the map ends up holding all eleven constants.
     */
    private static Map<String, HCISubscrChannelType> constants = new HashMap<String, HCISubscrChannelType>();

    static {
        for (HCISubscrChannelType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrChannelType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCISubscrChannelType fromValue(String value) {
        HCISubscrChannelType constant = constants.get(value);
        // For example, fromValue("SMS") returns SMS, but "Sms" throws IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        return constant;
    }

}
