/*
 * Carries the parameters for a geographic journey query as a mutable bean: a rect or ring area, a
 * date and time, limits, filter and location lists, flags, and two enum modes. Every member is a
 * plain getter or setter over one @Expose field, with no validation or cross-field logic. Callers
 * may therefore set fields in any order, and nothing here stops both rect and ring from being set.
 * rect, ring, date and time start null. Every other field starts at the value its @DefaultValue
 * names, and the two list fields start as empty ArrayLists.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyGeoPos extends HCIServiceRequest {

    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIGeoRing ring;

    @Expose
    private String date;

    @Expose
    private String time;

    /**
     * Starts at 1000, and the setter accepts zero, negatives or null without a check.
     */
    @DefaultValue("1000")
    @Expose
    private Integer maxJny = 1000;

    /**
     * Starts as an empty mutable ArrayList, so the getter returns a non-null list that callers can
     * add filters to directly, until setJnyFltrL(null) is called.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * Starts empty in the same way as jnyFltrL, but its accessors carry no Javadoc.
     */
    @Expose
    private List<HCILocation> locL = new ArrayList<>();

    @DefaultValue("false")
    @Expose
    private Boolean ageOfReport = false;

    @DefaultValue("false")
    @Expose
    private Boolean getSimpleTrainComposition = false;

    @DefaultValue("false")
    @Expose
    @Extension("SNCF.1")
    private Boolean getSummary = false;

    @DefaultValue("false")
    @Expose
    private Boolean getUnmatched = false;

    @DefaultValue("B")
    @Expose
    private HCIInOutMode inOut = HCIInOutMode.B;

    /**
     * Starts at -1, mirroring the index defaults on the details request.
     */
    @DefaultValue("-1")
    @Expose
    private Integer zoom = -1;

    @DefaultValue("false")
    @Expose
    private Boolean onlyRT = false;

    /**
     * perSize starts at 0 and perStep at 5000; nothing here relates the two values or checks that
     * the step is positive.
     */
    @DefaultValue("0")
    @Expose
    private Integer perSize = 0;

    @DefaultValue("5000")
    @Expose
    private Integer perStep = 5000;

    @DefaultValue("0")
    @Expose
    @Extension("DBNETZZUGRADAR.2")
    private Integer perExtSize = 0;

    @DefaultValue("10000")
    @Expose
    @Extension("DBNETZZUGRADAR.2")
    private Integer perExtStep = 10000;

    @DefaultValue("true")
    @Expose
    private Boolean rtMsgStatus = true;

    @DefaultValue("CALC_ONLY")
    @Expose
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC_ONLY;

    /**
     * @return userRQ.jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the stored list itself, not a copy, so changes made through the result change
        // this request.
        return jnyFltrL;
    }

    /**
     * @param jnyFltrL userRQ.jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // Keeps the caller's list reference, so later edits to that list show up here; passing
        // null replaces the empty default with null.
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Returns the live list in the same way as getJnyFltrL.
     */
    public List<HCILocation> getLocL() {
        return locL;
    }

    public void setLocL(List<HCILocation> locL) {
        this.locL = locL;
    }

    /**
     * @return userRQ.rect
     */
    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    /**
     * @param rect userRQ.rect
     */
    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    /**
     * @return userRQ.ring
     */
    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    /**
     * @param ring userRQ.ring
     */
    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }

    /**
     * @return userRQ.ageOfReport
     */
    public Boolean getAgeOfReport() {
        return ageOfReport;
    }

    /**
     * @param ageOfReport userRQ.ageOfReport
     */
    public void setAgeOfReport(Boolean ageOfReport) {
        this.ageOfReport = ageOfReport;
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
     * @return userRQ.getSummary
     */
    public Boolean getGetSummary() {
        return getSummary;
    }

    /**
     * @param getSummary userRQ.getSummary
     */
    public void setGetSummary(Boolean getSummary) {
        this.getSummary = getSummary;
    }

    /**
     * @return userRQ.getUnmatched
     */
    public Boolean getGetUnmatched() {
        return getUnmatched;
    }

    /**
     * @param getUnmatched userRQ.getUnmatched
     */
    public void setGetUnmatched(Boolean getUnmatched) {
        this.getUnmatched = getUnmatched;
    }

    /**
     * @return userRQ.inOut
     */
    public HCIInOutMode getInOut() {
        // Can return null after setInOut(null), and a switch on that result throws
        // NullPointerException.
        return inOut;
    }

    /**
     * @param inOut userRQ.inOut
     */
    public void setInOut(HCIInOutMode inOut) {
        this.inOut = inOut;
    }

    /**
     * @return userRQ.maxJny
     */
    public Integer getMaxJny() {
        // Unboxing the result to an int throws if setMaxJny(null) was called.
        return maxJny;
    }

    /**
     * @param maxJny userRQ.maxJny
     */
    public void setMaxJny(Integer maxJny) {
        this.maxJny = maxJny;
    }

    /**
     * @return userRQ.onlyRT
     */
    public Boolean getOnlyRT() {
        return onlyRT;
    }

    /**
     * @param onlyRT userRQ.onlyRT
     */
    public void setOnlyRT(Boolean onlyRT) {
        this.onlyRT = onlyRT;
    }

    /**
     * @return userRQ.perExtSize
     */
    public Integer getPerExtSize() {
        return perExtSize;
    }

    /**
     * @param perExtSize userRQ.perExtSize
     */
    public void setPerExtSize(Integer perExtSize) {
        this.perExtSize = perExtSize;
    }

    /**
     * @return userRQ.perExtStep
     */
    public Integer getPerExtStep() {
        return perExtStep;
    }

    /**
     * @param perExtStep userRQ.perExtStep
     */
    public void setPerExtStep(Integer perExtStep) {
        this.perExtStep = perExtStep;
    }

    /**
     * @return userRQ.perSize
     */
    public Integer getPerSize() {
        return perSize;
    }

    /**
     * @param perSize userRQ.perSize
     */
    public void setPerSize(Integer perSize) {
        this.perSize = perSize;
    }

    /**
     * @return userRQ.perStep
     */
    public Integer getPerStep() {
        return perStep;
    }

    /**
     * @param perStep userRQ.perStep
     */
    public void setPerStep(Integer perStep) {
        this.perStep = perStep;
    }

    /**
     * @return userRQ.rtMsgStatus
     */
    public Boolean getRtMsgStatus() {
        return rtMsgStatus;
    }

    /**
     * @param rtMsgStatus userRQ.rtMsgStatus
     */
    public void setRtMsgStatus(Boolean rtMsgStatus) {
        this.rtMsgStatus = rtMsgStatus;
    }

    /**
     * @return userRQ.time
     */
    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * @param time userRQ.time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return userRQ.trainPosMode
     */
    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    /**
     * @param trainPosMode userRQ.trainPosMode
     */
    public void setTrainPosMode(HCIJourneyTrainPosMode trainPosMode) {
        this.trainPosMode = trainPosMode;
    }

    /**
     * @return userRQ.zoom
     */
    public Integer getZoom() {
        return zoom;
    }

    /**
     * @param zoom userRQ.zoom
     */
    public void setZoom(Integer zoom) {
        // -1 is only the starting value; any Integer, including null, overwrites it.
        this.zoom = zoom;
    }
}
