/*
 * Holds a journey detail reply: an optional HCICommon, a list of global HCIMessage entries, a
 * single optional HCIJourney and three optional strings, all exposed to the JSON mapping. The
 * message list starts empty and the other fields start null. Accessors return and store references
 * without copying or checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyDetails extends HCIServiceResult {
    /**
     * common tables
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * global messages
     */
    public List<HCIMessage> getGlobMsgL() {
        return globMsgL;
    }

    public void setGlobMsgL(List<HCIMessage> globMsgL) {
        this.globMsgL = globMsgL;
    }

    /**
     * journey
     */
    @Nullable
    public HCIJourney getJourney() {
        return journey;
    }

    public void setJourney(HCIJourney journey) {
        this.journey = journey;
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
    public String getPlanrtTS() {
        return planrtTS;
    }

    public void setPlanrtTS(String planrtTS) {
        this.planrtTS = planrtTS;
    }

    @Expose
    private HCICommon common;
    /**
     * Initialized empty, so getGlobMsgL returns an empty list on a new instance; the returned list
     * is the object's own, not a copy.
     */
    @Expose
    private List<HCIMessage> globMsgL = new ArrayList<>();
    /**
     * A single HCIJourney rather than a list; it starts null, so getJourney must be checked before
     * use.
     */
    @Expose
    private HCIJourney journey;
    /**
     * fpB, fpE and planrtTS start null and only gain values through the mapping or their setters.
     */
    @Expose
    private String fpB;
    @Expose
    private String fpE;
    @Expose
    private String planrtTS;
}
