/*
 * Translates between manoeuvre constants and their text codes in both directions: each constant
 * keeps its code, toString returns it, and fromValue resolves a code through a map built once at
 * class initialization. The SerializedName annotations give the same codes for the serialized
 * form.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisManoeuvre {

    @SerializedName("CH")
    CH("CH"),
    @SerializedName("CIF")
    CIF("CIF"),
    @SerializedName("COF")
    COF("COF"),
    @SerializedName("EF")
    EF("EF"),
    @SerializedName("EN")
    EN("EN"),
    @SerializedName("ER")
    ER("ER"),
    @SerializedName("FR")
    FR("FR"),
    @SerializedName("HL")
    HL("HL"),
    @SerializedName("HR")
    HR("HR"),
    @SerializedName("KHL")
    KHL("KHL"),
    @SerializedName("KHR")
    KHR("KHR"),
    @SerializedName("KL")
    KL("KL"),
    @SerializedName("KR")
    KR("KR"),
    @SerializedName("KSL")
    KSL("KSL"),
    @SerializedName("KSR")
    KSR("KSR"),
    @SerializedName("LE")
    LE("LE"),
    @SerializedName("LF")
    LF("LF"),
    @SerializedName("LR")
    LR("LR"),
    @SerializedName("LV")
    LV("LV"),
    @SerializedName("NO")
    NO("NO"),
    @SerializedName("ON")
    ON("ON"),
    @SerializedName("RI")
    RI("RI"),
    @SerializedName("SIR")
    SIR("SIR"),
    @SerializedName("SL")
    SL("SL"),
    @SerializedName("SR")
    SR("SR"),
    @SerializedName("ST")
    ST("ST"),
    @SerializedName("TO")
    TO("TO"),
    @SerializedName("UT")
    UT("UT");
    /**
     * Keyed by code with one entry per constant; the codes are all distinct, so no entry
     * overwrites another.
     */
    private final static Map<String, HCIGisManoeuvre> CONSTANTS;

    static {
        // Runs after all constants are constructed, so values() returns the full set.
        CONSTANTS = new HashMap<>();
        final HCIGisManoeuvre[] values = values();
        for (HCIGisManoeuvre c : values) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGisManoeuvre(String v) {
        value = v;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup the enumeration value based on its value.
     */
    public static HCIGisManoeuvre fromValue(String v) {
        final HCIGisManoeuvre constant = CONSTANTS.get(v);
        // An unknown code such as "XX", or null, finds no entry and throws
        // IllegalArgumentException carrying the input as its message.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

}
