/*
 * Holds the parameters of one request as a mutable bean that extends HCIServiceRequest. Callers
 * build a request by constructing it and calling setters in any order. No method validates,
 * combines or derives values: every setter stores its argument as given, and every getter returns
 * the stored field. Fields without an initializer start as null, which is why their getters carry
 * @Nullable. The index and flag fields start at the value their @DefaultValue text names.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_JourneyDetails extends HCIServiceRequest {

    @Expose
    private HCILocation aLoc;

    @Expose
    private HCILocation dLoc;

    @DefaultValue("-1")
    @Expose
    private Integer aIdx = -1;

    /**
     * aDate, aTime, dDate, dTime and date are free strings with no format or consistency check
     * here, so any text, including an empty string, is stored unchanged.
     */
    @Expose
    private String aDate;

    @Expose
    private String aTime;

    @DefaultValue("-1")
    @Expose
    private Integer dIdx = -1;

    @Expose
    private String dDate;

    @Expose
    private String dTime;

    @Expose
    private String date;

    /**
     * jid, unlike its neighbours, has no Javadoc on its accessors, but it behaves the same way: it
     * stays null until setJid is called.
     */
    @Expose
    private String jid;

    @Expose
    private String name;

    @DefaultValue("false")
    @Expose
    private Boolean getAltCoordinates = false;

    @DefaultValue("false")
    @Expose
    private Boolean getAnnotations = false;

    @DefaultValue("true")
    @Expose
    private Boolean getPasslist = true;

    @DefaultValue("true")
    @Expose
    private Boolean getPolyline = true;

    @DefaultValue("false")
    @Expose
    private Boolean getSimpleTrainComposition = false;

    @DefaultValue("false")
    @Expose
    private Boolean getTrainComposition = false;

    @DefaultValue("true")
    @Expose
    private Boolean polySplitting = true;

    /**
     * @return userRQ.aLoc
     */
    @Nullable
    public HCILocation getALoc() {
        return aLoc;
    }

    /**
     * @param aLoc userRQ.aLoc
     */
    public void setALoc(HCILocation aLoc) {
        this.aLoc = aLoc;
    }

    /**
     * @return userRQ.dLoc
     */
    @Nullable
    public HCILocation getDLoc() {
        return dLoc;
    }

    /**
     * @param dLoc userRQ.dLoc
     */
    public void setDLoc(HCILocation dLoc) {
        this.dLoc = dLoc;
    }

    /**
     * @return userRQ.aDate
     */
    @Nullable
    public String getADate() {
        return aDate;
    }

    /**
     * @param aDate userRQ.aDate
     */
    public void setADate(String aDate) {
        this.aDate = aDate;
    }

    /**
     * @return userRQ.aIdx
     */
    public Integer getAIdx() {
        // Returns null only after setAIdx(null); assigning that result to an int throws
        // NullPointerException on unboxing.
        return aIdx;
    }

    /**
     * @param aIdx userRQ.aIdx
     */
    public void setAIdx(Integer aIdx) {
        // There is no range check, so -1, any other negative value, zero or null is stored as
        // given.
        this.aIdx = aIdx;
    }

    /**
     * @return userRQ.aTime
     */
    @Nullable
    public String getATime() {
        return aTime;
    }

    /**
     * @param aTime userRQ.aTime
     */
    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    /**
     * @return userRQ.dDate
     */
    @Nullable
    public String getDDate() {
        return dDate;
    }

    /**
     * @param dDate userRQ.dDate
     */
    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    /**
     * @return userRQ.dIdx
     */
    public Integer getDIdx() {
        return dIdx;
    }

    /**
     * @param dIdx userRQ.dIdx
     */
    public void setDIdx(Integer dIdx) {
        this.dIdx = dIdx;
    }

    /**
     * @return userRQ.dTime
     */
    @Nullable
    public String getDTime() {
        return dTime;
    }

    /**
     * @param dTime userRQ.dTime
     */
    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    /**
     * @return userRQ.date
     */
    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * @param date userRQ.date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return userRQ.getAltCoordinates
     */
    public Boolean getGetAltCoordinates() {
        // The doubled "Get" in the name comes from the field name, which itself begins with get;
        // the same pattern applies to every get-prefixed flag below.
        return getAltCoordinates;
    }

    /**
     * @param getAltCoordinates userRQ.getAltCoordinates
     */
    public void setGetAltCoordinates(Boolean getAltCoordinates) {
        // Passing null replaces the false default with null rather than restoring false.
        this.getAltCoordinates = getAltCoordinates;
    }

    /**
     * @return userRQ.getAnnotations
     */
    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    /**
     * @param getAnnotations userRQ.getAnnotations
     */
    public void setGetAnnotations(Boolean getAnnotations) {
        this.getAnnotations = getAnnotations;
    }

    /**
     * @return userRQ.getPasslist
     */
    public Boolean getGetPasslist() {
        return getPasslist;
    }

    /**
     * @param getPasslist userRQ.getPasslist
     */
    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    /**
     * @return userRQ.getPolyline
     */
    public Boolean getGetPolyline() {
        // Unlike most flags here, this one starts true, so a caller must set it false explicitly
        // to turn it off.
        return getPolyline;
    }

    /**
     * @param getPolyline userRQ.getPolyline
     */
    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    /**
     * @return userRQ.getSimpleTrainComposition
     */
    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    /**
     * @param getSimpleTrainComposition userRQ.getSimpleTrainComposition
     */
    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    /**
     * @return userRQ.getTrainComposition
     */
    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    /**
     * @param getTrainComposition userRQ.getTrainComposition
     */
    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    /**
     * Stores the argument directly, with no check for null or empty text.
     */
    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * @return userRQ.name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * @param name userRQ.name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return userRQ.polySplitting
     */
    public Boolean getPolySplitting() {
        return polySplitting;
    }

    /**
     * @param polySplitting userRQ.polySplitting
     */
    public void setPolySplitting(Boolean polySplitting) {
        // Like every Boolean setter here, it accepts null, which later makes unboxing the getter's
        // result throw.
        this.polySplitting = polySplitting;
    }
}
