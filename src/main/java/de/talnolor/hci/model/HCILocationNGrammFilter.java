package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

/**
 * Specifies the filter to use for match requests.
 */
public class HCILocationNGrammFilter {

    /**
     * The distance from the passed coordinate in meters the resulting points
     * will be filtered by (only used by filter mode redundant DIST_* type).
     */
    @Expose
    @DefaultValue("0")
    private Integer maxDist = 0;

    /**
     * The product class that should be exclusively selected (only used by
     * filter mode redundant SLCT_PROD type). All non-zero bits are
     * interpreted.
     */
    @Expose
    private String fTxt;

    /**
     * The station numbers the result will include.
     */
    @Expose
    private String startIds;

    /**
     * The station numbers the result will exclude.
     */
    @Expose
    private String endIds;

    /**
     * The coordinate from which distances are calculated.
     */
    @Expose
    private HCICoord crd;

    /**
     * The attribute codes the results will be selected/excluded by.
     */
    @Expose
    private String attr;

    /**
     * Specifies whether the matches returned match the filter criteria or not
     * and whether they will be sorted by distance (DIST_*) or not.
     */
    @Expose
    private HCILocationNGrammFilterMode type;

    /**
     * Origin for the distance checks and the distance sorting of the DIST_* modes. It is read
     * together with maxDist.
     */
    @Nullable
    public HCICoord getCrd() {
        return crd;
    }

    public void setCrd(HCICoord crd) {
        this.crd = crd;
    }

    @Nullable
    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    @Nullable
    public String getEndIds() {
        return endIds;
    }

    public void setEndIds(String endIds) {
        this.endIds = endIds;
    }

    @Nullable
    public String getFTxt() {
        return fTxt;
    }

    public void setFTxt(String fTxt) {
        this.fTxt = fTxt;
    }

    public Integer getMaxDist() {
        return maxDist;
    }

    public void setMaxDist(Integer maxDist) {
        this.maxDist = maxDist;
    }

    @Nullable
    public String getStartIds() {
        return startIds;
    }

    public void setStartIds(String startIds) {
        this.startIds = startIds;
    }

    /**
     * No default is set, so this is null until it is set or deserialized. The mode decides which
     * other fields apply: maxDist for DIST_*, fTxt for SLCT_PROD.
     */
    public HCILocationNGrammFilterMode getType() {
        return type;
    }

    /**
     * Callers must pass a non-null mode.
     */
    public void setType(@NonNull HCILocationNGrammFilterMode type) {
        this.type = type;
    }

}
