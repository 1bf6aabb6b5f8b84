/*
 * Enumerates subscription states, each tied to a wire string equal to its constant name, and maps
 * strings back to constants through a lookup table built once.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrStatus {

    @SerializedName("ACTIVE")
    ACTIVE("ACTIVE"),
    @SerializedName("DEACTIVATED_BY_USER")
    DEACTIVATED_BY_USER("DEACTIVATED_BY_USER"),
    @SerializedName("END_OF_MONITORING")
    END_OF_MONITORING("END_OF_MONITORING"),
    @SerializedName("EXPIRED")
    EXPIRED("EXPIRED"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("INVALID")
    INVALID("INVALID"),
    @SerializedName("MONITORING")
    MONITORING("MONITORING"),
    @SerializedName("NONE")
    NONE("NONE"),
    @SerializedName("NOT_MATCHING")
    NOT_MATCHING("NOT_MATCHING"),
    @SerializedName("SNOOZED_TODAY")
    SNOOZED_TODAY("SNOOZED_TODAY");
    private final String value;
    /**
     * Filled in the static block below, which runs after all constants exist, so every constant is
     * present before fromValue can be called.
     */
    private static Map<String, HCISubscrStatus> constants = new HashMap<String, HCISubscrStatus>();

    static {
        for (HCISubscrStatus c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCISubscrStatus fromValue(String value) {
        // Lookup is exact and case-sensitive: "EXPIRED" returns EXPIRED, while "expired" or null
        // finds nothing and throws IllegalArgumentException.
        HCISubscrStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
