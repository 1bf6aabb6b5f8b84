/*
 * Enumerates six scoring types. Each carries the same string as its @SerializedName and returns it
 * from toString, and fromValue maps that string back to its constant through a static lookup
 * table.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionScoringType {

    @SerializedName("AT")
    AT("AT"),
    @SerializedName("CF")
    CF("CF"),
    @SerializedName("CO")
    CO("CO"),
    @SerializedName("DT")
    DT("DT"),
    @SerializedName("TI")
    TI("TI"),
    @SerializedName("UT")
    UT("UT"),
    ;

    private final String value;
    /**
     * The static block below fills this table. That works because enum constants are created
     * before the class's other static fields and blocks run, so values() already holds all six.
     */
    private static Map<String, HCIConnectionScoringType> constants = new HashMap<String, HCIConnectionScoringType>();

    static {
        for (HCIConnectionScoringType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIConnectionScoringType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * The lookup is exact and case-sensitive: fromValue("CF") returns CF, while "cf" or null finds
     * no entry and throws IllegalArgumentException carrying that value.
     */
    public static HCIConnectionScoringType fromValue(String value) {
        HCIConnectionScoringType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
