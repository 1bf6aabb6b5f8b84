/*
 * Enumerates filter type codes, each carrying the same string as its constant name and its
 * serialized name. A static map built once at class load turns a code string back into its
 * constant, and toString turns a constant into its code.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyFilterType {

    @SerializedName("ADM")
    ADM("ADM"),
    @SerializedName("ATTRF")
    ATTRF("ATTRF"),
    @SerializedName("ATTRJ")
    ATTRJ("ATTRJ"),
    @SerializedName("ATTRL")
    ATTRL("ATTRL"),
    @SerializedName("BC")
    BC("BC"),
    @SerializedName("CAT")
    CAT("CAT"),
    @SerializedName("COUCH")
    COUCH("COUCH"),
    @SerializedName("CTX_RECON")
    CTX_RECON("CTX_RECON"),
    @SerializedName("DFLG")
    DFLG("DFLG"),
    @SerializedName("DID")
    DID("DID"),
    @SerializedName("FIDO")
    FIDO("FIDO"),
    @SerializedName("GISPROD")
    GISPROD("GISPROD"),
    @SerializedName("GROUP")
    GROUP("GROUP"),
    @SerializedName("INFOTEXTS")
    INFOTEXTS("INFOTEXTS"),
    @SerializedName("JID")
    JID("JID"),
    @SerializedName("LID")
    LID("LID"),
    @SerializedName("LINE")
    LINE("LINE"),
    @SerializedName("LINEID")
    LINEID("LINEID"),
    @SerializedName("META")
    META("META"),
    @SerializedName("NAME")
    NAME("NAME"),
    @SerializedName("NUM")
    NUM("NUM"),
    @SerializedName("OP")
    OP("OP"),
    @SerializedName("PID")
    PID("PID"),
    @SerializedName("PROD")
    PROD("PROD"),
    @SerializedName("ROUTE")
    ROUTE("ROUTE"),
    @SerializedName("SLEEP")
    SLEEP("SLEEP"),
    @SerializedName("STATIONS")
    STATIONS("STATIONS"),
    @SerializedName("UIC")
    UIC("UIC");
    private final String value;
    /**
     * Filled by the static block rather than the constructor because enum constants are created
     * before the enum's static fields are initialized; putting into the map from the constructor
     * would find it still null.
     */
    private static Map<String, HCIJourneyFilterType> constants = new HashMap<String, HCIJourneyFilterType>();

    static {
        for (HCIJourneyFilterType c : values()) {
            constants.put(c.value, c);
        }
    }

    HCIJourneyFilterType(String value) {
        this.value = value;
    }

    /**
     * Returns the code, so the two directions round-trip: fromValue(CAT.toString()) gives CAT.
     */
    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive: "CAT" gives CAT, while "cat" or an unknown code throws
     * IllegalArgumentException with the input as message; null also throws, since the map holds no
     * null key.
     */
    public static HCIJourneyFilterType fromValue(String value) {
        HCIJourneyFilterType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
