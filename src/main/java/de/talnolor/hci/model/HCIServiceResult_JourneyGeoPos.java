/*
 * Holds a position reply for journeys: an optional HCICommon, a list of HCIJourney objects, a list
 * of HCIJourneyDelaySummary entries, two optional integers and five optional strings. Each field
 * is exposed to the JSON mapping. The two lists start empty; every other field starts null,
 * matching where @Nullable appears. Getters return stored values directly and setters replace
 * them.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyGeoPos extends HCIServiceResult {
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    public List<HCIJourneyDelaySummary> getSummary() {
        return summary;
    }

    public void setSummary(List<HCIJourneyDelaySummary> summary) {
        this.summary = summary;
    }

    @Nullable
    public Integer getCrdSysX() {
        return crdSysX;
    }

    public void setCrdSysX(Integer crdSysX) {
        this.crdSysX = crdSysX;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getFpB() {
        return fpB;
    }

    public void setFpB(String fpB) {
        this.fpB = fpB;
    }

    @Nullable
    public String getFpE() {
        return fpE;
    }

    public void setFpE(String fpE) {
        this.fpE = fpE;
    }

    @Nullable
    public Integer getLayerX() {
        return layerX;
    }

    public void setLayerX(Integer layerX) {
        this.layerX = layerX;
    }

    @Nullable
    public String getPlanrtTS() {
        return planrtTS;
    }

    public void setPlanrtTS(String planrtTS) {
        this.planrtTS = planrtTS;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Expose
    private HCICommon common;
    /**
     * Starts as an empty list, so getJnyL never returns null unless setJnyL stored null; the list
     * is shared with callers.
     */
    @Expose
    private List<HCIJourney> jnyL = new ArrayList<>();
    @Expose
    @Extension("SNCF.1")
    private List<HCIJourneyDelaySummary> summary = new ArrayList<>();
    /**
     * crdSysX and layerX are boxed Integers without defaults, so their getters return null when
     * unset and auto-unboxing them then throws a NullPointerException.
     */
    @Expose
    private Integer crdSysX;
    /**
     * date, fpB, fpE, planrtTS and time are plain strings with no parsing here, and each stays
     * null until assigned.
     */
    @Expose
    private String date;
    @Expose
    private String fpB;
    @Expose
    private String fpE;
    @Expose
    private Integer layerX;
    @Expose
    private String planrtTS;
    @Expose
    private String time;
}
