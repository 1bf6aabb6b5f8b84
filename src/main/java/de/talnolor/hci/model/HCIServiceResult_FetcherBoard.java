/*
 * Holds a board reply with the same fields as HCIServiceResult_FeederBoard: an optional HCICommon,
 * lists of HCIMessage and HCIJourney entries, and five optional strings. Each field is exposed to
 * the JSON mapping and accessed through getters that return it unchanged. The lists start empty
 * and the other fields start null, matching where @Nullable appears. Setters store whatever they
 * receive.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_FetcherBoard extends HCIServiceResult {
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
     * global messages for this board
     */
    public List<HCIMessage> getGlobMsgL() {
        return globMsgL;
    }

    public void setGlobMsgL(List<HCIMessage> globMsgL) {
        this.globMsgL = globMsgL;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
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

    @Nullable
    public String getSD() {
        return sD;
    }

    public void setSD(String sD) {
        this.sD = sD;
    }

    @Nullable
    public String getST() {
        return sT;
    }

    public void setST(String sT) {
        this.sT = sT;
    }

    @Expose
    private HCICommon common;
    /**
     * The two lists start empty, so getGlobMsgL and getJnyL return an empty list on a new object;
     * they return the live list, not a copy.
     */
    @Expose
    private List<HCIMessage> globMsgL = new ArrayList<>();
    @Expose
    private List<HCIJourney> jnyL = new ArrayList<>();
    @Expose
    private String fpB;
    @Expose
    private String fpE;
    @Expose
    private String planrtTS;
    @Expose
    private String sD;
    @Expose
    private String sT;
}
