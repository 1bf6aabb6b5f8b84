/*
 * Enumerates a fixed set of message tag strings and maps each constant to its wire string in both
 * directions. Every constant passes to its constructor the same string that its @SerializedName
 * annotation carries, so the annotated name, toString() and the lookup in fromValue all use one
 * text. The static block fills CONSTANTS once, at class initialization, after all constants exist.
 * fromValue then resolves a string through that map and rejects anything that is not listed.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants come in families that share a stem: the bare stem, then variants whose wire strings
 * end in H1, H2, H3 and L, though some stems carry only some of these. Declaration order fixes
 * ordinal() and the order of values(), so inserting a constant in the middle shifts the ordinal of
 * every constant that follows it.
 */
public enum HCIMessageTagType {

    /**
     * Each annotation string must stay identical to the constructor argument below it. If the two
     * drift apart, the annotated name and the string accepted by fromValue would no longer be the
     * same text.
     */
    @SerializedName("RES_CON_FTR")
    RES_CON_FTR("RES_CON_FTR"),
    /**
     * Java names put an underscore before the digit, but the wire string does not.
     * RES_CON_FTR_H_1.toString() yields "RES_CON_FTR_H1", and fromValue("RES_CON_FTR_H1") returns
     * this constant. valueOf("RES_CON_FTR_H1") throws instead, because valueOf matches the Java
     * name.
     */
    @SerializedName("RES_CON_FTR_H1")
    RES_CON_FTR_H_1("RES_CON_FTR_H1"),
    @SerializedName("RES_CON_FTR_H2")
    RES_CON_FTR_H_2("RES_CON_FTR_H2"),
    @SerializedName("RES_CON_FTR_H3")
    RES_CON_FTR_H_3("RES_CON_FTR_H3"),
    @SerializedName("RES_CON_FTR_L")
    RES_CON_FTR_L("RES_CON_FTR_L"),
    @SerializedName("RES_CON_HDR")
    RES_CON_HDR("RES_CON_HDR"),
    @SerializedName("RES_CON_HDR_H1")
    RES_CON_HDR_H_1("RES_CON_HDR_H1"),
    @SerializedName("RES_CON_HDR_H2")
    RES_CON_HDR_H_2("RES_CON_HDR_H2"),
    @SerializedName("RES_CON_HDR_H3")
    RES_CON_HDR_H_3("RES_CON_HDR_H3"),
    @SerializedName("RES_CON_HDR_L")
    RES_CON_HDR_L("RES_CON_HDR_L"),
    @SerializedName("RES_GLB_FTR")
    RES_GLB_FTR("RES_GLB_FTR"),
    @SerializedName("RES_GLB_FTR_H1")
    RES_GLB_FTR_H_1("RES_GLB_FTR_H1"),
    @SerializedName("RES_GLB_FTR_H2")
    RES_GLB_FTR_H_2("RES_GLB_FTR_H2"),
    @SerializedName("RES_GLB_FTR_H3")
    RES_GLB_FTR_H_3("RES_GLB_FTR_H3"),
    @SerializedName("RES_GLB_FTR_L")
    RES_GLB_FTR_L("RES_GLB_FTR_L"),
    @SerializedName("RES_GLB_HDR")
    RES_GLB_HDR("RES_GLB_HDR"),
    @SerializedName("RES_GLB_HDR_H1")
    RES_GLB_HDR_H_1("RES_GLB_HDR_H1"),
    @SerializedName("RES_GLB_HDR_H2")
    RES_GLB_HDR_H_2("RES_GLB_HDR_H2"),
    @SerializedName("RES_GLB_HDR_H3")
    RES_GLB_HDR_H_3("RES_GLB_HDR_H3"),
    @SerializedName("RES_GLB_HDR_L")
    RES_GLB_HDR_L("RES_GLB_HDR_L"),
    @SerializedName("RES_JNY")
    RES_JNY("RES_JNY"),
    @SerializedName("RES_JNY_DTL")
    RES_JNY_DTL("RES_JNY_DTL"),
    @SerializedName("RES_JNY_DTL_H1")
    RES_JNY_DTL_H_1("RES_JNY_DTL_H1"),
    @SerializedName("RES_JNY_DTL_H2")
    RES_JNY_DTL_H_2("RES_JNY_DTL_H2"),
    @SerializedName("RES_JNY_DTL_H3")
    RES_JNY_DTL_H_3("RES_JNY_DTL_H3"),
    @SerializedName("RES_JNY_DTL_L")
    RES_JNY_DTL_L("RES_JNY_DTL_L"),
    @SerializedName("RES_JNY_H1")
    RES_JNY_H_1("RES_JNY_H1"),
    @SerializedName("RES_JNY_H2")
    RES_JNY_H_2("RES_JNY_H2"),
    @SerializedName("RES_JNY_H3")
    RES_JNY_H_3("RES_JNY_H3"),
    @SerializedName("RES_JNY_L")
    RES_JNY_L("RES_JNY_L"),
    @SerializedName("RES_LOC")
    RES_LOC("RES_LOC"),
    /**
     * RES_LOC_CAP_L stands alone, with no bare RES_LOC_CAP or H variants; RES_PROD_ICON_L and
     * RES_PUSH_L below are likewise single entries.
     */
    @SerializedName("RES_LOC_CAP_L")
    RES_LOC_CAP_L("RES_LOC_CAP_L"),
    @SerializedName("RES_LOC_DTL")
    RES_LOC_DTL("RES_LOC_DTL"),
    @SerializedName("RES_LOC_DTL_H1")
    RES_LOC_DTL_H_1("RES_LOC_DTL_H1"),
    @SerializedName("RES_LOC_DTL_H2")
    RES_LOC_DTL_H_2("RES_LOC_DTL_H2"),
    @SerializedName("RES_LOC_DTL_H3")
    RES_LOC_DTL_H_3("RES_LOC_DTL_H3"),
    @SerializedName("RES_LOC_DTL_L")
    RES_LOC_DTL_L("RES_LOC_DTL_L"),
    @SerializedName("RES_LOC_H1")
    RES_LOC_H_1("RES_LOC_H1"),
    @SerializedName("RES_LOC_H2")
    RES_LOC_H_2("RES_LOC_H2"),
    @SerializedName("RES_LOC_H3")
    RES_LOC_H_3("RES_LOC_H3"),
    @SerializedName("RES_LOC_L")
    RES_LOC_L("RES_LOC_L"),
    @SerializedName("RES_NAV")
    RES_NAV("RES_NAV"),
    @SerializedName("RES_NAV_H1")
    RES_NAV_H_1("RES_NAV_H1"),
    @SerializedName("RES_NAV_H2")
    RES_NAV_H_2("RES_NAV_H2"),
    @SerializedName("RES_NAV_H3")
    RES_NAV_H_3("RES_NAV_H3"),
    @SerializedName("RES_NAV_L")
    RES_NAV_L("RES_NAV_L"),
    @SerializedName("RES_PROD_FTR")
    RES_PROD_FTR("RES_PROD_FTR"),
    @SerializedName("RES_PROD_FTR_H1")
    RES_PROD_FTR_H_1("RES_PROD_FTR_H1"),
    @SerializedName("RES_PROD_FTR_H2")
    RES_PROD_FTR_H_2("RES_PROD_FTR_H2"),
    @SerializedName("RES_PROD_FTR_H3")
    RES_PROD_FTR_H_3("RES_PROD_FTR_H3"),
    @SerializedName("RES_PROD_FTR_L")
    RES_PROD_FTR_L("RES_PROD_FTR_L"),
    @SerializedName("RES_PROD_HDR")
    RES_PROD_HDR("RES_PROD_HDR"),
    @SerializedName("RES_PROD_HDR_H1")
    RES_PROD_HDR_H_1("RES_PROD_HDR_H1"),
    @SerializedName("RES_PROD_HDR_H2")
    RES_PROD_HDR_H_2("RES_PROD_HDR_H2"),
    @SerializedName("RES_PROD_HDR_H3")
    RES_PROD_HDR_H_3("RES_PROD_HDR_H3"),
    @SerializedName("RES_PROD_HDR_L")
    RES_PROD_HDR_L("RES_PROD_HDR_L"),
    @SerializedName("RES_PROD_ICON_L")
    RES_PROD_ICON_L("RES_PROD_ICON_L"),
    @SerializedName("RES_PUSH_L")
    RES_PUSH_L("RES_PUSH_L"),
    @SerializedName("RES_SEC_FTR")
    RES_SEC_FTR("RES_SEC_FTR"),
    @SerializedName("RES_SEC_FTR_H1")
    RES_SEC_FTR_H_1("RES_SEC_FTR_H1"),
    @SerializedName("RES_SEC_FTR_H2")
    RES_SEC_FTR_H_2("RES_SEC_FTR_H2"),
    @SerializedName("RES_SEC_FTR_H3")
    RES_SEC_FTR_H_3("RES_SEC_FTR_H3"),
    @SerializedName("RES_SEC_FTR_L")
    RES_SEC_FTR_L("RES_SEC_FTR_L"),
    @SerializedName("RES_SEC_HDR")
    RES_SEC_HDR("RES_SEC_HDR"),
    @SerializedName("RES_SEC_HDR_H1")
    RES_SEC_HDR_H_1("RES_SEC_HDR_H1"),
    @SerializedName("RES_SEC_HDR_H2")
    RES_SEC_HDR_H_2("RES_SEC_HDR_H2"),
    @SerializedName("RES_SEC_HDR_H3")
    RES_SEC_HDR_H_3("RES_SEC_HDR_H3"),
    @SerializedName("RES_SEC_HDR_L")
    RES_SEC_HDR_L("RES_SEC_HDR_L"),
    @SerializedName("RES_STB")
    RES_STB("RES_STB"),
    @SerializedName("RES_STB_H1")
    RES_STB_H_1("RES_STB_H1"),
    @SerializedName("RES_STB_H2")
    RES_STB_H_2("RES_STB_H2"),
    @SerializedName("RES_STB_H3")
    RES_STB_H_3("RES_STB_H3"),
    @SerializedName("RES_STB_L")
    RES_STB_L("RES_STB_L"),
    /**
     * The RES_WEB stem has only the bare, FTR and HDR forms, with no H1 to H3 or L variants.
     */
    @SerializedName("RES_WEB")
    RES_WEB("RES_WEB"),
    @SerializedName("RES_WEB_FTR")
    RES_WEB_FTR("RES_WEB_FTR"),
    @SerializedName("RES_WEB_HDR")
    RES_WEB_HDR("RES_WEB_HDR"),
    /**
     * The RES_TRF constants follow RES_WEB instead of sitting in alphabetical order. Only
     * ordinal() and the order of values() reflect this, since lookups go through CONSTANTS by
     * string.
     */
    @SerializedName("RES_TRF_FTR")
    RES_TRF_FTR("RES_TRF_FTR"),
    @SerializedName("RES_TRF_FTR_H1")
    RES_TRF_FTR_H_1("RES_TRF_FTR_H1"),
    @SerializedName("RES_TRF_FTR_H2")
    RES_TRF_FTR_H_2("RES_TRF_FTR_H2"),
    @SerializedName("RES_TRF_FTR_H3")
    RES_TRF_FTR_H_3("RES_TRF_FTR_H3"),
    @SerializedName("RES_TRF_FTR_L")
    RES_TRF_FTR_L("RES_TRF_FTR_L"),
    @SerializedName("RES_TRF_HDR")
    RES_TRF_HDR("RES_TRF_HDR"),
    @SerializedName("RES_TRF_HDR_H1")
    RES_TRF_HDR_H_1("RES_TRF_HDR_H1"),
    @SerializedName("RES_TRF_HDR_H2")
    RES_TRF_HDR_H_2("RES_TRF_HDR_H2"),
    @SerializedName("RES_TRF_HDR_H3")
    RES_TRF_HDR_H_3("RES_TRF_HDR_H3"),
    @SerializedName("RES_TRF_HDR_L")
    RES_TRF_HDR_L("RES_TRF_HDR_L"),
    @SerializedName("SUM_CLU_FTR")
    SUM_CLU_FTR("SUM_CLU_FTR"),
    @SerializedName("SUM_CLU_FTR_H1")
    SUM_CLU_FTR_H_1("SUM_CLU_FTR_H1"),
    @SerializedName("SUM_CLU_FTR_H2")
    SUM_CLU_FTR_H_2("SUM_CLU_FTR_H2"),
    @SerializedName("SUM_CLU_FTR_H3")
    SUM_CLU_FTR_H_3("SUM_CLU_FTR_H3"),
    @SerializedName("SUM_CLU_FTR_L")
    SUM_CLU_FTR_L("SUM_CLU_FTR_L"),
    @SerializedName("SUM_CLU_HDR")
    SUM_CLU_HDR("SUM_CLU_HDR"),
    @SerializedName("SUM_CLU_HDR_H1")
    SUM_CLU_HDR_H_1("SUM_CLU_HDR_H1"),
    @SerializedName("SUM_CLU_HDR_H2")
    SUM_CLU_HDR_H_2("SUM_CLU_HDR_H2"),
    @SerializedName("SUM_CLU_HDR_H3")
    SUM_CLU_HDR_H_3("SUM_CLU_HDR_H3"),
    @SerializedName("SUM_CLU_HDR_L")
    SUM_CLU_HDR_L("SUM_CLU_HDR_L"),
    @SerializedName("SUM_CON_CAP_L")
    SUM_CON_CAP_L("SUM_CON_CAP_L"),
    @SerializedName("SUM_CON_FTR")
    SUM_CON_FTR("SUM_CON_FTR"),
    @SerializedName("SUM_CON_FTR_H1")
    SUM_CON_FTR_H_1("SUM_CON_FTR_H1"),
    @SerializedName("SUM_CON_FTR_H2")
    SUM_CON_FTR_H_2("SUM_CON_FTR_H2"),
    @SerializedName("SUM_CON_FTR_H3")
    SUM_CON_FTR_H_3("SUM_CON_FTR_H3"),
    @SerializedName("SUM_CON_FTR_L")
    SUM_CON_FTR_L("SUM_CON_FTR_L"),
    @SerializedName("SUM_CON_HDR")
    SUM_CON_HDR("SUM_CON_HDR"),
    @SerializedName("SUM_CON_HDR_H1")
    SUM_CON_HDR_H_1("SUM_CON_HDR_H1"),
    @SerializedName("SUM_CON_HDR_H2")
    SUM_CON_HDR_H_2("SUM_CON_HDR_H2"),
    @SerializedName("SUM_CON_HDR_H3")
    SUM_CON_HDR_H_3("SUM_CON_HDR_H3"),
    @SerializedName("SUM_CON_HDR_L")
    SUM_CON_HDR_L("SUM_CON_HDR_L"),
    @SerializedName("SUM_GLB_FTR")
    SUM_GLB_FTR("SUM_GLB_FTR"),
    @SerializedName("SUM_GLB_FTR_H1")
    SUM_GLB_FTR_H_1("SUM_GLB_FTR_H1"),
    @SerializedName("SUM_GLB_FTR_H2")
    SUM_GLB_FTR_H_2("SUM_GLB_FTR_H2"),
    @SerializedName("SUM_GLB_FTR_H3")
    SUM_GLB_FTR_H_3("SUM_GLB_FTR_H3"),
    @SerializedName("SUM_GLB_FTR_L")
    SUM_GLB_FTR_L("SUM_GLB_FTR_L"),
    @SerializedName("SUM_GLB_HDR")
    SUM_GLB_HDR("SUM_GLB_HDR"),
    @SerializedName("SUM_GLB_HDR_H1")
    SUM_GLB_HDR_H_1("SUM_GLB_HDR_H1"),
    @SerializedName("SUM_GLB_HDR_H2")
    SUM_GLB_HDR_H_2("SUM_GLB_HDR_H2"),
    @SerializedName("SUM_GLB_HDR_H3")
    SUM_GLB_HDR_H_3("SUM_GLB_HDR_H3"),
    @SerializedName("SUM_GLB_HDR_L")
    SUM_GLB_HDR_L("SUM_GLB_HDR_L"),
    @SerializedName("SUM_HOME_CON_L")
    SUM_HOME_CON_L("SUM_HOME_CON_L"),
    @SerializedName("SUM_JNY")
    SUM_JNY("SUM_JNY"),
    @SerializedName("SUM_JNY_H1")
    SUM_JNY_H_1("SUM_JNY_H1"),
    @SerializedName("SUM_JNY_H2")
    SUM_JNY_H_2("SUM_JNY_H2"),
    @SerializedName("SUM_JNY_H3")
    SUM_JNY_H_3("SUM_JNY_H3"),
    @SerializedName("SUM_JNY_L")
    SUM_JNY_L("SUM_JNY_L"),
    @SerializedName("SUM_LOC")
    SUM_LOC("SUM_LOC"),
    @SerializedName("SUM_LOC_H1")
    SUM_LOC_H_1("SUM_LOC_H1"),
    @SerializedName("SUM_LOC_H2")
    SUM_LOC_H_2("SUM_LOC_H2"),
    @SerializedName("SUM_LOC_H3")
    SUM_LOC_H_3("SUM_LOC_H3"),
    @SerializedName("SUM_LOC_L")
    SUM_LOC_L("SUM_LOC_L"),
    @SerializedName("SUM_PROD_ICON_L")
    SUM_PROD_ICON_L("SUM_PROD_ICON_L"),
    @SerializedName("SUM_SEC")
    SUM_SEC("SUM_SEC"),
    @SerializedName("SUM_SEC_H1")
    SUM_SEC_H_1("SUM_SEC_H1"),
    @SerializedName("SUM_SEC_H2")
    SUM_SEC_H_2("SUM_SEC_H2"),
    @SerializedName("SUM_SEC_H3")
    SUM_SEC_H_3("SUM_SEC_H3"),
    @SerializedName("SUM_SEC_L")
    SUM_SEC_L("SUM_SEC_L"),
    @SerializedName("SUM_STB")
    SUM_STB("SUM_STB"),
    @SerializedName("SUM_STB_H1")
    SUM_STB_H_1("SUM_STB_H1"),
    @SerializedName("SUM_STB_H2")
    SUM_STB_H_2("SUM_STB_H2"),
    @SerializedName("SUM_STB_H3")
    SUM_STB_H_3("SUM_STB_H3"),
    @SerializedName("SUM_STB_L")
    SUM_STB_L("SUM_STB_L"),
    @SerializedName("SUM_TRF_FTR")
    SUM_TRF_FTR("SUM_TRF_FTR"),
    @SerializedName("SUM_TRF_FTR_H1")
    SUM_TRF_FTR_H_1("SUM_TRF_FTR_H1"),
    @SerializedName("SUM_TRF_FTR_H2")
    SUM_TRF_FTR_H_2("SUM_TRF_FTR_H2"),
    @SerializedName("SUM_TRF_FTR_H3")
    SUM_TRF_FTR_H_3("SUM_TRF_FTR_H3"),
    @SerializedName("SUM_TRF_FTR_L")
    SUM_TRF_FTR_L("SUM_TRF_FTR_L"),
    @SerializedName("SUM_TRF_HDR")
    SUM_TRF_HDR("SUM_TRF_HDR"),
    @SerializedName("SUM_TRF_HDR_H1")
    SUM_TRF_HDR_H_1("SUM_TRF_HDR_H1"),
    @SerializedName("SUM_TRF_HDR_H2")
    SUM_TRF_HDR_H_2("SUM_TRF_HDR_H2"),
    @SerializedName("SUM_TRF_HDR_H3")
    SUM_TRF_HDR_H_3("SUM_TRF_HDR_H3"),
    @SerializedName("SUM_TRF_HDR_L")
    SUM_TRF_HDR_L("SUM_TRF_HDR_L"),
    /**
     * UNDEF is an ordinary constant. fromValue returns it only for the exact string "UNDEF" and
     * does not fall back to it for unknown input, which throws instead.
     */
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    /**
     * Wire string of this constant, fixed at construction and returned unchanged by toString().
     */
    private final String value;
    /**
     * Reverse index from wire string to constant, filled only by the static block below and not
     * changed afterwards. If two constants ever shared a string, put would keep the later one, and
     * fromValue could never return the earlier one.
     */
    private final static Map<String, HCIMessageTagType> CONSTANTS = new HashMap<String, HCIMessageTagType>();

    static {
        // Java constructs the enum constants before running the static initializers that follow
        // them. At that point CONSTANTS is still null, so the constructor cannot register itself,
        // and this loop registers every constant instead.
        for (HCIMessageTagType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    /**
     * The value is only stored here, because registration in CONSTANTS has to wait for the static
     * block.
     */
    private HCIMessageTagType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire string rather than the Java name, so for the H variants toString() and
     * name() differ, for example "SUM_JNY_H2" against SUM_JNY_H_2. For every other constant the
     * two are equal.
     */
    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive, so "res_jny" or " RES_JNY" with a leading space finds
     * nothing and throws. A null argument also throws IllegalArgumentException, because
     * HashMap.get(null) returns null when no null key was stored; the exception message is then
     * null.
     */
    public static HCIMessageTagType fromValue(String value) {
        HCIMessageTagType constant = CONSTANTS.get(value);
        if (constant == null) {
            // The rejected string itself becomes the exception message, so a caller can report
            // which tag failed.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
