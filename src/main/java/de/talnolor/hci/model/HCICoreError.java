/*
 * Lists nine error codes, OK among them, each carrying the same string as its @SerializedName and
 * returning it from toString. fromValue looks that string up in a static table filled once when
 * the enum class initializes.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Errors as enum of strings
 */
public enum HCICoreError {
    
    @SerializedName("AUTH")
    AUTH("AUTH"),
    @SerializedName("CLIENTVERSION")
    CLIENTVERSION("CLIENTVERSION"),
    @SerializedName("ERROR")
    ERROR("ERROR"),
    @SerializedName("MEMORY")
    MEMORY("MEMORY"),
    @SerializedName("NULLPTR")
    NULLPTR("NULLPTR"),
    @SerializedName("OK")
    OK("OK"),
    @SerializedName("PARSE")
    PARSE("PARSE"),
    @SerializedName("VERSION")
    VERSION("VERSION"),
    @SerializedName("WRITE")
    WRITE("WRITE"),
    ;

    private final String value;
    private static Map<String, HCICoreError> constants = new HashMap<String, HCICoreError>();

    static {
        for (HCICoreError c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCICoreError(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Unknown strings are not mapped to ERROR: fromValue("TIMEOUT") or fromValue(null) throws
     * IllegalArgumentException with that value as its message, while fromValue("OK") returns OK.
     */
    public static HCICoreError fromValue(String value) {
        HCICoreError constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
