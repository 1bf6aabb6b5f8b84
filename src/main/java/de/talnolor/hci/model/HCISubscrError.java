package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrError {
	
	/**
     * User input format incorrect
     * 
     */
    @SerializedName("BAD_USER_INPUT")
    BAD_USER_INPUT("BAD_USER_INPUT"),

    /**
     * Cannot complete subscription due to user data incomplete/not valid
     * 
     */
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),

    /**
     * No active subscription found that can be removed
     * 
     */
    @SerializedName("NO_SUCH_SUBSCRIPTION")
    NO_SUCH_SUBSCRIPTION("NO_SUCH_SUBSCRIPTION"),

    /**
     * Technical error during processing of the job
     * 
     */
    @SerializedName("TECHNICAL_ERROR")
    TECHNICAL_ERROR("TECHNICAL_ERROR"),

    /**
     * Too many active subscriptions
     * 
     */
    @SerializedName("TOO_MANY_SUBSCRIPTIONS")
    TOO_MANY_SUBSCRIPTIONS("TOO_MANY_SUBSCRIPTIONS"),

    /**
     * Undefined error from the server
     * 
     */
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    
    private final String value;
    /**
     * Filled once in the static block with each constant's wire string. Lookup is by exact,
     * case-sensitive match on that string.
     */
    private static Map<String, HCISubscrError> CONSTANTS = new HashMap<String, HCISubscrError>();

    static {
        for (HCISubscrError c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private HCISubscrError(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Turns a wire string into a constant. Any unknown string throws IllegalArgumentException, and
     * so does null, because the map has no null key. The exception message is the rejected input.
     */
    public static HCISubscrError fromValue(String value) {
        HCISubscrError constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
