package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Route model that mixes defaulted fields (slopes, altitudes, distance, flags, provider) with
 * optional ones left null. Its five lists start empty rather than null.
 */
public class HCIGisRoute {

    @Expose
    private String ctx;
    /**
     * maxAlt and minAlt have no default and stay null until set, unlike posAlt and negAlt below.
     */
    @Expose
    private Integer maxAlt;
    @Expose
    private Integer minAlt;
    @Expose
    @DefaultValue("0")
    private Integer maxPosSlope = 0;
    @Expose
    @DefaultValue("0")
    private Integer maxNegSlope = 0;
    /**
     * posAlt, negAlt and dist default to -1 rather than 0 or null. Code that adds or compares them
     * sees -1 on an instance where they were never set, and cannot tell that from a -1 that was
     * sent.
     */
    @Expose
    @DefaultValue("-1")
    private Integer posAlt = -1;
    @Expose
    @DefaultValue("-1")
    private Integer negAlt = -1;
    @Expose
    @DefaultValue("-1")
    private Integer dist = -1;
    @Expose
    private String dirTxt;
    /**
     * dirGeo defaults to 0, while dirTxt has no default and stays null.
     */
    @Expose
    @DefaultValue("0")
    private Integer dirGeo = 0;
    @Expose
    private Integer prvX;
    /**
     * The duration fields are raw strings. Nothing here parses them or checks their format.
     */
    @Expose
    private String durS;
    @Expose
    private String durST;
    @Expose
    private String durR;
    @Expose
    private String durW2D;
    @Expose
    private String durW2C;
    /**
     * These two field names begin with "get", which is why their accessors read getGetDescr and
     * getGetPoly. Both default to true.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getDescr = true;
    @Expose
    @DefaultValue("true")
    private Boolean getPoly = true;
    @Expose
    @DefaultValue("U")
    private HCIGisProvider gisPrvr = HCIGisProvider.U;
    @Expose
    private String gisPrvrCtx;
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private String aZId;
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private String aZName;
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private String aZUrl;
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private String dZId;
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private String dZName;
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private String dZUrl;
    /**
     * hasImpRem is tagged with a different extension, SAM.3.0, than the fields above and defaults
     * to false.
     */
    @Expose
    @DefaultValue("false")
    @Extension({"SAM.3.0"})
    private Boolean hasImpRem = false;
    @Expose
    private HCIPolylineGroup polyG;
    /**
     * The lists start empty rather than null, so their getters return a usable list on a fresh
     * instance.
     */
    @Expose
    private List<HCIPolylineGroup> polyGAltL = new ArrayList<>();
    @Expose
    private List<HCIGisRouteSegment> segL = new ArrayList<>();
    @Expose
    private List<HCITrafficMessage> trffMsgL = new ArrayList<>();
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    @Expose
    private List<Integer> rRefL = new ArrayList<>();

    public List<HCIMessage> getMsgL() {
        // Returns the live list, not a copy. Changes made through it change this route.
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        // Stores the given reference as is. Passing null makes getMsgL return null despite the
        // empty initial list, and the other list setters behave the same.
        this.msgL = msgL;
    }

    /**
     * Returns {@link #polyG}.
     *
     * @return {@link #polyG}.
     */
    @Nullable
    public HCIPolylineGroup getPolyG() {
        // Null until set. The alternative groups are held separately in polyGAltL, which starts
        // empty.
        return polyG;
    }

    /**
     * Sets the value of {@link #polyG}.
     *
     * @param value
     *         Value to assign to {@link #polyG}.
     */
    public void setPolyG(HCIPolylineGroup value) {
        this.polyG = value;
    }

    public List<HCIPolylineGroup> getPolyGAltL() {
        return polyGAltL;
    }

    public void setPolyGAltL(List<HCIPolylineGroup> polyGAltL) {
        this.polyGAltL = polyGAltL;
    }

    public List<Integer> getRRefL() {
        return rRefL;
    }

    public void setRRefL(List<Integer> rRefL) {
        this.rRefL = rRefL;
    }

    public List<HCIGisRouteSegment> getSegL() {
        return segL;
    }

    public void setSegL(List<HCIGisRouteSegment> segL) {
        this.segL = segL;
    }

    public List<HCITrafficMessage> getTrffMsgL() {
        return trffMsgL;
    }

    public void setTrffMsgL(List<HCITrafficMessage> trffMsgL) {
        this.trffMsgL = trffMsgL;
    }

    /**
     * Returns {@link #aZId}.
     *
     * @return {@link #aZId}.
     */
    @Nullable
    public String getAZId() {
        return aZId;
    }

    /**
     * Sets the value of {@link #aZId}.
     *
     * @param value
     *         Value to assign to {@link #aZId}.
     */
    public void setAZId(String value) {
        this.aZId = value;
    }

    /**
     * Returns {@link #aZName}.
     *
     * @return {@link #aZName}.
     */
    @Nullable
    public String getAZName() {
        return aZName;
    }

    /**
     * Sets the value of {@link #aZName}.
     *
     * @param value
     *         Value to assign to {@link #aZName}.
     */
    public void setAZName(String value) {
        this.aZName = value;
    }

    /**
     * Returns {@link #aZUrl}.
     *
     * @return {@link #aZUrl}.
     */
    @Nullable
    public String getAZUrl() {
        return aZUrl;
    }

    /**
     * Sets the value of {@link #aZUrl}.
     *
     * @param value
     *         Value to assign to {@link #aZUrl}.
     */
    public void setAZUrl(String value) {
        this.aZUrl = value;
    }

    /**
     * Returns {@link #ctx}.
     *
     * @return {@link #ctx}.
     */
    @Nullable
    public String getCtx() {
        return ctx;
    }

    /**
     * Sets the value of {@link #ctx}.
     *
     * @param value
     *         Value to assign to {@link #ctx}.
     */
    public void setCtx(String value) {
        this.ctx = value;
    }

    /**
     * Returns {@link #dZId}.
     *
     * @return {@link #dZId}.
     */
    @Nullable
    public String getDZId() {
        return dZId;
    }

    /**
     * Sets the value of {@link #dZId}.
     *
     * @param value
     *         Value to assign to {@link #dZId}.
     */
    public void setDZId(String value) {
        this.dZId = value;
    }

    /**
     * Returns {@link #dZName}.
     *
     * @return {@link #dZName}.
     */
    @Nullable
    public String getDZName() {
        return dZName;
    }

    /**
     * Sets the value of {@link #dZName}.
     *
     * @param value
     *         Value to assign to {@link #dZName}.
     */
    public void setDZName(String value) {
        this.dZName = value;
    }

    /**
     * Returns {@link #dZUrl}.
     *
     * @return {@link #dZUrl}.
     */
    @Nullable
    public String getDZUrl() {
        return dZUrl;
    }

    /**
     * Sets the value of {@link #dZUrl}.
     *
     * @param value
     *         Value to assign to {@link #dZUrl}.
     */
    public void setDZUrl(String value) {
        this.dZUrl = value;
    }

    /**
     * Returns {@link #dirGeo}.
     *
     * @return {@link #dirGeo}.
     */
    public Integer getDirGeo() {
        return dirGeo;
    }

    /**
     * Sets the value of {@link #dirGeo}.
     *
     * @param value
     *         Value to assign to {@link #dirGeo}.
     */
    public void setDirGeo(Integer value) {
        this.dirGeo = value;
    }

    /**
     * Returns {@link #dirTxt}.
     *
     * @return {@link #dirTxt}.
     */
    @Nullable
    public String getDirTxt() {
        return dirTxt;
    }

    /**
     * Sets the value of {@link #dirTxt}.
     *
     * @param value
     *         Value to assign to {@link #dirTxt}.
     */
    public void setDirTxt(String value) {
        this.dirTxt = value;
    }

    /**
     * Returns {@link #dist}.
     *
     * @return {@link #dist}.
     */
    public Integer getDist() {
        // Returns -1 on a fresh instance, not null.
        return dist;
    }

    /**
     * Sets the value of {@link #dist}.
     *
     * @param value
     *         Value to assign to {@link #dist}.
     */
    public void setDist(Integer value) {
        this.dist = value;
    }

    /**
     * Returns {@link #durR}.
     *
     * @return {@link #durR}.
     */
    @Nullable
    public String getDurR() {
        return durR;
    }

    /**
     * Sets the value of {@link #durR}.
     *
     * @param value
     *         Value to assign to {@link #durR}.
     */
    public void setDurR(String value) {
        this.durR = value;
    }

    /**
     * Returns {@link #durS}.
     *
     * @return {@link #durS}.
     */
    @Nullable
    public String getDurS() {
        return durS;
    }

    /**
     * Sets the value of {@link #durS}.
     *
     * @param value
     *         Value to assign to {@link #durS}.
     */
    public void setDurS(String value) {
        this.durS = value;
    }

    /**
     * Returns {@link #durST}.
     *
     * @return {@link #durST}.
     */
    @Nullable
    public String getDurST() {
        return durST;
    }

    /**
     * Sets the value of {@link #durST}.
     *
     * @param value
     *         Value to assign to {@link #durST}.
     */
    public void setDurST(String value) {
        this.durST = value;
    }

    /**
     * Returns {@link #durW2C}.
     *
     * @return {@link #durW2C}.
     */
    @Nullable
    public String getDurW2C() {
        return durW2C;
    }

    /**
     * Sets the value of {@link #durW2C}.
     *
     * @param value
     *         Value to assign to {@link #durW2C}.
     */
    public void setDurW2C(String value) {
        this.durW2C = value;
    }

    /**
     * Returns {@link #durW2D}.
     *
     * @return {@link #durW2D}.
     */
    @Nullable
    public String getDurW2D() {
        return durW2D;
    }

    /**
     * Sets the value of {@link #durW2D}.
     *
     * @param value
     *         Value to assign to {@link #durW2D}.
     */
    public void setDurW2D(String value) {
        this.durW2D = value;
    }

    /**
     * Returns {@link #getDescr}.
     *
     * @return {@link #getDescr}.
     */
    public Boolean getGetDescr() {
        // Boxed Boolean. After setGetDescr(null) this returns null, and unboxing that to boolean
        // throws NullPointerException. getGetPoly works the same way.
        return getDescr;
    }

    /**
     * Sets the value of {@link #getDescr}.
     *
     * @param value
     *         Value to assign to {@link #getDescr}.
     */
    public void setGetDescr(Boolean value) {
        this.getDescr = value;
    }

    /**
     * Returns {@link #getPoly}.
     *
     * @return {@link #getPoly}.
     */
    public Boolean getGetPoly() {
        return getPoly;
    }

    /**
     * Sets the value of {@link #getPoly}.
     *
     * @param value
     *         Value to assign to {@link #getPoly}.
     */
    public void setGetPoly(Boolean value) {
        this.getPoly = value;
    }

    /**
     * Returns {@link #gisPrvr}.
     *
     * @return {@link #gisPrvr}.
     */
    public HCIGisProvider getGisPrvr() {
        // Starts as HCIGisProvider.U. setGisPrvr accepts null without a check.
        return gisPrvr;
    }

    /**
     * Sets the value of {@link #gisPrvr}.
     *
     * @param value
     *         Value to assign to {@link #gisPrvr}.
     */
    public void setGisPrvr(HCIGisProvider value) {
        this.gisPrvr = value;
    }

    /**
     * Returns {@link #gisPrvrCtx}.
     *
     * @return {@link #gisPrvrCtx}.
     */
    @Nullable
    public String getGisPrvrCtx() {
        return gisPrvrCtx;
    }

    /**
     * Sets the value of {@link #gisPrvrCtx}.
     *
     * @param value
     *         Value to assign to {@link #gisPrvrCtx}.
     */
    public void setGisPrvrCtx(String value) {
        this.gisPrvrCtx = value;
    }

    /**
     * Returns {@link #hasImpRem}.
     *
     * @return {@link #hasImpRem}.
     */
    public Boolean getHasImpRem() {
        // Defaults to false and is null only after setHasImpRem(null).
        return hasImpRem;
    }

    /**
     * Sets the value of {@link #hasImpRem}.
     *
     * @param value
     *         Value to assign to {@link #hasImpRem}.
     */
    public void setHasImpRem(Boolean value) {
        this.hasImpRem = value;
    }

    /**
     * Returns {@link #maxAlt}.
     *
     * @return {@link #maxAlt}.
     */
    public Integer getMaxAlt() {
        return maxAlt;
    }

    /**
     * Sets the value of {@link #maxAlt}.
     *
     * @param value
     *         Value to assign to {@link #maxAlt}.
     */
    public void setMaxAlt(Integer value) {
        this.maxAlt = value;
    }

    /**
     * Returns {@link #maxNegSlope}.
     *
     * @return {@link #maxNegSlope}.
     */
    public Integer getMaxNegSlope() {
        return maxNegSlope;
    }

    /**
     * Sets the value of {@link #maxNegSlope}.
     *
     * @param value
     *         Value to assign to {@link #maxNegSlope}.
     */
    public void setMaxNegSlope(Integer value) {
        this.maxNegSlope = value;
    }

    /**
     * Returns {@link #maxPosSlope}.
     *
     * @return {@link #maxPosSlope}.
     */
    public Integer getMaxPosSlope() {
        return maxPosSlope;
    }

    /**
     * Sets the value of {@link #maxPosSlope}.
     *
     * @param value
     *         Value to assign to {@link #maxPosSlope}.
     */
    public void setMaxPosSlope(Integer value) {
        this.maxPosSlope = value;
    }

    /**
     * Returns {@link #minAlt}.
     *
     * @return {@link #minAlt}.
     */
    public Integer getMinAlt() {
        return minAlt;
    }

    /**
     * Sets the value of {@link #minAlt}.
     *
     * @param value
     *         Value to assign to {@link #minAlt}.
     */
    public void setMinAlt(Integer value) {
        this.minAlt = value;
    }

    /**
     * Returns {@link #negAlt}.
     *
     * @return {@link #negAlt}.
     */
    public Integer getNegAlt() {
        return negAlt;
    }

    /**
     * Sets the value of {@link #negAlt}.
     *
     * @param value
     *         Value to assign to {@link #negAlt}.
     */
    public void setNegAlt(Integer value) {
        this.negAlt = value;
    }

    /**
     * Returns {@link #posAlt}.
     *
     * @return {@link #posAlt}.
     */
    public Integer getPosAlt() {
        return posAlt;
    }

    /**
     * Sets the value of {@link #posAlt}.
     *
     * @param value
     *         Value to assign to {@link #posAlt}.
     */
    public void setPosAlt(Integer value) {
        this.posAlt = value;
    }

    /**
     * Returns {@link #prvX}.
     *
     * @return {@link #prvX}.
     */
    @Nullable
    public Integer getPrvX() {
        // Has no default, so this returns null until set.
        return prvX;
    }

    /**
     * Sets the value of {@link #prvX}.
     *
     * @param value
     *         Value to assign to {@link #prvX}.
     */
    public void setPrvX(Integer value) {
        this.prvX = value;
    }

}
