/*
 * Pairs one constant with its text code "U". A static map built once at class load lets fromValue
 * turn text into the constant, and toString turns it back.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRoadType {

    @SerializedName("U")
    U("U");

    private final static Map<String, HCIGisRoadType> CONSTANTS;

    static {
        // Filled here, after all constants exist, because enum constructors cannot read static
        // fields, so filling the map there would not compile.
        CONSTANTS = new HashMap<>();
        for (HCIGisRoadType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRoadType(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisRoadType fromValue(String v) {
        final HCIGisRoadType constant = CONSTANTS.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
