/*
 * Holds one reconstruction response as a plain data object that extends HCIServiceResult and has
 * no logic beyond field access. Every field is marked @Expose and is read and written only through
 * its own getter and setter, so no field's value depends on another. Most fields come in out/ret
 * pairs of matching types: connection groups, connections, global messages and the CtxScrB/CtxScrF
 * strings. The rest are single fields: common, sotCtxt, trfRes, bfATS, bfIOSTS, fpB, fpE and
 * planrtTS. The field set matches HCIServiceResult_SearchOnTrip, but this class does not implement
 * HCIServiceResult_GenericTripSearch, so code typed against that interface cannot accept it.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_Reconstruction extends HCIServiceResult{

    @Expose
    private HCICommon common;

    /**
     * Each of the six list fields starts as an empty ArrayList, so a new instance returns an empty
     * list rather than null until a setter replaces it; the setters store whatever they are given,
     * including null.
     */
    @Expose
    private List<HCIConnectionScoreGroup> outConGrpL = new ArrayList();

    @Expose
    private List<HCIConnection> outConL = new ArrayList();

    @Expose
    private List<HCIMessage> outGlobMsgL = new ArrayList();

    @Expose
    private List<HCIConnectionScoreGroup> retConGrpL = new ArrayList();

    @Expose
    private List<HCIConnection> retConL = new ArrayList();

    @Expose
    private List<HCIMessage> retGlobMsgL = new ArrayList();

    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private HCISOTContext sotCtxt;

    @Expose
    private HCITariffResult trfRes;

    @DefaultValue("0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer bfATS = 0;

    @DefaultValue("0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer bfIOSTS = 0;

    @Expose
    private String fpB;

    @Expose
    private String fpE;

    @Expose
    private String outCtxScrB;

    @Expose
    private String outCtxScrF;

    @Expose
    private String planrtTS;

    @Expose
    private String retCtxScrB;

    @Expose
    private String retCtxScrF;

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this object's content directly.
     */
    public List<HCIConnectionScoreGroup> getOutConGrpL() {
        return outConGrpL;
    }

    public void setOutConGrpL(List<HCIConnectionScoreGroup> outConGrpL) {
        this.outConGrpL = outConGrpL;
    }

    public List<HCIConnection> getOutConL() {
        return outConL;
    }

    public void setOutConL(List<HCIConnection> outConL) {
        this.outConL = outConL;
    }

    public List<HCIMessage> getOutGlobMsgL() {
        return outGlobMsgL;
    }

    public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL) {
        this.outGlobMsgL = outGlobMsgL;
    }

    public List<HCIConnectionScoreGroup> getRetConGrpL() {
        return retConGrpL;
    }

    public void setRetConGrpL(List<HCIConnectionScoreGroup> retConGrpL) {
        this.retConGrpL = retConGrpL;
    }

    public List<HCIConnection> getRetConL() {
        return retConL;
    }

    public void setRetConL(List<HCIConnection> retConL) {
        this.retConL = retConL;
    }

    public List<HCIMessage> getRetGlobMsgL() {
        return retGlobMsgL;
    }

    public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL) {
        this.retGlobMsgL = retGlobMsgL;
    }

    @Nullable
    public HCISOTContext getSotCtxt() {
        return sotCtxt;
    }

    public void setSotCtxt(HCISOTContext sotCtxt) {
        this.sotCtxt = sotCtxt;
    }

    @Nullable
    public HCITariffResult getTrfRes() {
        return trfRes;
    }

    public void setTrfRes(HCITariffResult trfRes) {
        this.trfRes = trfRes;
    }

    /**
     * Like getBfIOSTS, this is unmarked because the field starts at 0, but it returns whatever the
     * last setter call stored.
     */
    public Integer getBfATS() {
        return bfATS;
    }

    public void setBfATS(Integer bfATS) {
        this.bfATS = bfATS;
    }

    public Integer getBfIOSTS() {
        return bfIOSTS;
    }

    public void setBfIOSTS(Integer bfIOSTS) {
        this.bfIOSTS = bfIOSTS;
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
    public String getOutCtxScrB() {
        return outCtxScrB;
    }

    public void setOutCtxScrB(String outCtxScrB) {
        this.outCtxScrB = outCtxScrB;
    }

    @Nullable
    public String getOutCtxScrF() {
        return outCtxScrF;
    }

    public void setOutCtxScrF(String outCtxScrF) {
        this.outCtxScrF = outCtxScrF;
    }

    @Nullable
    public String getPlanrtTS() {
        return planrtTS;
    }

    public void setPlanrtTS(String planrtTS) {
        this.planrtTS = planrtTS;
    }

    @Nullable
    public String getRetCtxScrB() {
        return retCtxScrB;
    }

    public void setRetCtxScrB(String retCtxScrB) {
        this.retCtxScrB = retCtxScrB;
    }

    @Nullable
    public String getRetCtxScrF() {
        return retCtxScrF;
    }

    public void setRetCtxScrF(String retCtxScrF) {
        this.retCtxScrF = retCtxScrF;
    }

}
