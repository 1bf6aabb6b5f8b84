/*
 * Enum of fixed version strings from 1.00 to 1.18, each bound to its text both through
 * @SerializedName and through a value field. A static map built once at class load lets fromValue
 * turn text back into a constant, and toString returns the text, so the two round-trip.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIVersion {

    @SerializedName("1.00")
    _1_00("1.00"),
    @SerializedName("1.01")
    _1_01("1.01"),
    @SerializedName("1.02")
    _1_02("1.02"),
    @SerializedName("1.03")
    _1_03("1.03"),
    @SerializedName("1.04")
    _1_04("1.04"),
    @SerializedName("1.05")
    _1_05("1.05"),
    @SerializedName("1.06")
    _1_06("1.06"),
    @SerializedName("1.07")
    _1_07("1.07"),
    @SerializedName("1.08")
    _1_08("1.08"),
    @SerializedName("1.09")
    _1_09("1.09"),
    @SerializedName("1.10")
    _1_10("1.10"),
    @SerializedName("1.11")
    _1_11("1.11"),
    @SerializedName("1.12")
    _1_12("1.12"),
    @SerializedName("1.13")
    _1_13("1.13"),
    @SerializedName("1.14")
    _1_14("1.14"),
    @SerializedName("1.15")
    _1_15("1.15"),
    @SerializedName("1.16")
    _1_16("1.16"),
    @SerializedName("1.17")
    _1_17("1.17"),
    @SerializedName("1.18")
    _1_18("1.18");
    private final String value;
    /**
     * Filled by the static block below; this works because enum constants are created before the
     * static initializers that follow them run.
     */
    private static Map<String, HCIVersion> constants = new HashMap<String, HCIVersion>();

    static {
        for (HCIVersion c : HCIVersion.values()) {
            constants.put(c.value, c);
        }
    }

    HCIVersion(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact-match lookup: fromValue("1.05") returns _1_05, while "1.5", any unknown string or null
     * throws IllegalArgumentException.
     */
    public static HCIVersion fromValue(String value) {
        HCIVersion constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
