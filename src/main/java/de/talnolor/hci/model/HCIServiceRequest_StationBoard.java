/*
 * Mutable parameter holder for a StationBoard request. It extends HCIServiceRequest, marks every
 * field @Expose, and exposes each field only through a plain getter and setter with no validation
 * or cross-field checks. The two list fields start as empty ArrayLists, and the boxed flags,
 * counts and enum modes start at the same values their @DefaultValue annotations name. The
 * location, date, time and qrCode fields start null. Callers may fill fields in any order, and
 * nothing here requires any of them to be set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_StationBoard extends HCIServiceRequest {

    /**
     * Starts as an empty list rather than null, so a caller can add to getJnyFltrL() without first
     * calling the setter; locFltrL below behaves the same way.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    @Expose
    private HCILocation stbLoc;
    @Expose
    private HCILocation dirLoc;
    @Expose
    private String date;
    @Expose
    private String dateB;
    @Expose
    private String dateE;
    @DefaultValue("0")
    @Expose
    private Integer dur = 0;
    /**
     * The only flag that starts true; every other Boolean flag in this class starts false.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getJnySameTime = true;
    @DefaultValue("false")
    @Expose
    private Boolean getPasslist = false;
    @DefaultValue("false")
    @Expose
    private Boolean getSimpleTrainComposition = false;
    @DefaultValue("false")
    @Expose
    private Boolean getTrainComposition = false;
    @DefaultValue("NONE")
    @Expose
    private HCIStationBoardGroupMode grpMode = HCIStationBoardGroupMode.NONE;
    /**
     * Starts at 50, the value given both by the annotation and by the initializer.
     */
    @DefaultValue("50")
    @Expose
    private Integer maxJny = 50;
    /**
     * Starts at -1 rather than 0, as pslMaxStops does, so code reading this value cannot assume it
     * is non-negative.
     */
    @DefaultValue("-1")
    @Expose
    private Integer minDur = -1;
    @DefaultValue("false")
    @Expose
    private Boolean per = false;
    @DefaultValue("-1")
    @Expose
    private Integer pslMaxStops = -1;
    @DefaultValue("OFF")
    @Expose
    private HCIPasslistMode pslMode = HCIPasslistMode.OFF;
    @Expose
    private String qrCode;
    @DefaultValue("PT")
    @Expose
    private HCIStationBoardSortType sort = HCIStationBoardSortType.PT;
    @DefaultValue("false")
    @Expose
    private Boolean stbFltrEquiv = false;
    @Expose
    private String time;
    @DefaultValue("DEP")
    @Expose
    private HCIStationBoardType type = HCIStationBoardType.DEP;

    /**
     * Returns null until setDirLoc is called, because the field has no initializer; getStbLoc
     * behaves the same way.
     */
    @Nullable
    public HCILocation getDirLoc() {
        return dirLoc;
    }

    public void setDirLoc(HCILocation dirLoc) {
        this.dirLoc = dirLoc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this request directly.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * Stores the given reference as is. Later changes to the caller's list show up here, and
     * passing null replaces the initial empty list, so the getter then returns null.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    /**
     * Same reference and null behaviour as setJnyFltrL.
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    @Nullable
    public HCILocation getStbLoc() {
        return stbLoc;
    }

    public void setStbLoc(HCILocation stbLoc) {
        this.stbLoc = stbLoc;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * Stores the string without parsing or checking its format; setDateB, setDateE and setTime do
     * the same.
     */
    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getDateB() {
        return dateB;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    @Nullable
    public String getDateE() {
        return dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    /**
     * The field is a boxed Integer, so after setDur(null) this returns null, and unboxing that
     * into an int throws NullPointerException. The same holds for the other Integer and Boolean
     * getters.
     */
    public Integer getDur() {
        return dur;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public Boolean getGetJnySameTime() {
        return getJnySameTime;
    }

    public void setGetJnySameTime(Boolean getJnySameTime) {
        this.getJnySameTime = getJnySameTime;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    public HCIStationBoardGroupMode getGrpMode() {
        return grpMode;
    }

    public void setGrpMode(HCIStationBoardGroupMode grpMode) {
        this.grpMode = grpMode;
    }

    public Integer getMaxJny() {
        return maxJny;
    }

    public void setMaxJny(Integer maxJny) {
        this.maxJny = maxJny;
    }

    public Integer getMinDur() {
        return minDur;
    }

    public void setMinDur(Integer minDur) {
        this.minDur = minDur;
    }

    public Boolean getPer() {
        return per;
    }

    public void setPer(Boolean per) {
        this.per = per;
    }

    public Integer getPslMaxStops() {
        return pslMaxStops;
    }

    public void setPslMaxStops(Integer pslMaxStops) {
        this.pslMaxStops = pslMaxStops;
    }

    public HCIPasslistMode getPslMode() {
        return pslMode;
    }

    public void setPslMode(HCIPasslistMode pslMode) {
        this.pslMode = pslMode;
    }

    @Nullable
    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public HCIStationBoardSortType getSort() {
        return sort;
    }

    public void setSort(HCIStationBoardSortType sort) {
        this.sort = sort;
    }

    public Boolean getStbFltrEquiv() {
        return stbFltrEquiv;
    }

    public void setStbFltrEquiv(Boolean stbFltrEquiv) {
        this.stbFltrEquiv = stbFltrEquiv;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns DEP unless setType has been called, including with null.
     */
    public HCIStationBoardType getType() {
        return type;
    }

    public void setType(HCIStationBoardType type) {
        this.type = type;
    }

}
