/*
 * Holds one station board response as a plain data object extending HCIServiceResult. It carries
 * lists of global messages, journey groups, journeys and Integer location references, the fpB,
 * fpE, planrtTS, sD and sT strings, common, and a board type. Each field has only a plain getter
 * and setter, and no field's value depends on another.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_StationBoard extends HCIServiceResult {

    @Expose
    private HCICommon common;

    @Expose
    private List<HCIMessage> globMsgL = new ArrayList();

    /**
     * The four lists start empty, so on a new instance the getters return an empty list, not null;
     * they return the stored list itself, so a caller's changes show up here.
     */
    @Expose
    private List<HCIJourneyGroup> jnyGrpL = new ArrayList();

    @Expose
    private List<HCIJourney> jnyL = new ArrayList();

    @Expose
    private List<Integer> locRefL = new ArrayList();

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

    @DefaultValue("DEP")
    @Expose
    private HCIStationBoardType type = HCIStationBoardType.DEP;

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public List<HCIMessage> getGlobMsgL() {
        return globMsgL;
    }

    public void setGlobMsgL(List<HCIMessage> globMsgL) {
        this.globMsgL = globMsgL;
    }

    public List<HCIJourneyGroup> getJnyGrpL() {
        return jnyGrpL;
    }

    public void setJnyGrpL(List<HCIJourneyGroup> jnyGrpL) {
        this.jnyGrpL = jnyGrpL;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    public List<Integer> getLocRefL() {
        return locRefL;
    }

    public void setLocRefL(List<Integer> locRefL) {
        this.locRefL = locRefL;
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

    /**
     * sD and sT have no initializer, so these getters return null until set.
     */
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

    public HCIStationBoardType getType() {
        return type;
    }

    public void setType(HCIStationBoardType type) {
        this.type = type;
    }

}
