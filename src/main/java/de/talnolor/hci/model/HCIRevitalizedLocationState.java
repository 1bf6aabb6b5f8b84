/*
 * Lists three location states, each holding a string equal to its name, and maps strings back to
 * constants through a lookup table filled once when the enum class loads.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRevitalizedLocationState {
    @SerializedName("BR")
    BR("BR"),
    @SerializedName("UP")
    UP("UP"),
    @SerializedName("VA")
    VA("VA");
    
    private static Map<String, HCIRevitalizedLocationState> constants = null;
    private final String value;

    static {
        constants = new HashMap<>();
        for (HCIRevitalizedLocationState c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRevitalizedLocationState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive: fromValue("VA") returns VA, while "va", an unknown code
     * or null finds no entry and throws IllegalArgumentException with the input as its message.
     */
    public static HCIRevitalizedLocationState fromValue(String value) {
        HCIRevitalizedLocationState constant = constants.get(value);
        if (constant != null) {
            return constant;
        }
        throw new IllegalArgumentException(value);
    }
}
