/*
 * Maps the four style names to constants and back through a value-to-constant map that is filled
 * once when the class loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPolylineStyleType {

    @SerializedName("DASH")
    DASH("DASH"),
    @SerializedName("DOT")
    DOT("DOT"),
    @SerializedName("SOLID")
    SOLID("SOLID"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    /**
     * The constructor runs while this map is still null, so it must not touch it; the static block
     * fills the map afterwards.
     */
    private static Map<String, HCIPolylineStyleType> constants = new HashMap<String, HCIPolylineStyleType>();

    static {
        for (HCIPolylineStyleType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIPolylineStyleType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Does an exact, case-sensitive lookup: "DOT" returns DOT, while "dot", null or any unknown
     * string throws IllegalArgumentException.
     */
    public static HCIPolylineStyleType fromValue(String value) {
        HCIPolylineStyleType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
