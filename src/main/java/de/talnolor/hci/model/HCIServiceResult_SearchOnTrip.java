/*
 * Holds one search-on-trip response as a plain data object that extends HCIServiceResult and
 * implements HCIServiceResult_GenericTripSearch, so callers can read it through that interface.
 * Every accessor carries @Override, so each getter and setter fulfils a method declared on a
 * supertype, and none does more than read or write its field. The fields form out/ret pairs of
 * matching types: connection groups, connections, global messages and the CtxScrB/CtxScrF strings.
 * Alongside these are common, sotCtxt, trfRes, bfATS, bfIOSTS, fpB, fpE and planrtTS. The fields
 * and their annotations are the same as in HCIServiceResult_Reconstruction.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SearchOnTrip extends HCIServiceResult implements HCIServiceResult_GenericTripSearch {

    @Expose
    private HCICommon common;

    /**
     * Each of the six lists starts as an empty ArrayList, so on a new instance the getters return
     * an empty list, not null, until a setter replaces it; the setters do not check for null.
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

    /**
     * Same start value and null handling as bfATS: 0 on a new instance, or whatever setBfIOSTS
     * last stored.
     */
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
    @Override
    public HCICommon getCommon() {
        return common;
    }

    @Override
    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * Hands out the stored list itself rather than a copy, so a caller that adds or removes items
     * changes this result directly.
     */
    @Override
    public List<HCIConnectionScoreGroup> getOutConGrpL() {
        return outConGrpL;
    }

    @Override
    public void setOutConGrpL(List<HCIConnectionScoreGroup> outConGrpL) {
        this.outConGrpL = outConGrpL;
    }

    @Override
    public List<HCIConnection> getOutConL() {
        return outConL;
    }

    @Override
    public void setOutConL(List<HCIConnection> outConL) {
        this.outConL = outConL;
    }

    @Override
    public List<HCIMessage> getOutGlobMsgL() {
        return outGlobMsgL;
    }

    @Override
    public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL) {
        this.outGlobMsgL = outGlobMsgL;
    }

    @Override
    public List<HCIConnectionScoreGroup> getRetConGrpL() {
        return retConGrpL;
    }

    @Override
    public void setRetConGrpL(List<HCIConnectionScoreGroup> retConGrpL) {
        this.retConGrpL = retConGrpL;
    }

    @Override
    public List<HCIConnection> getRetConL() {
        return retConL;
    }

    @Override
    public void setRetConL(List<HCIConnection> retConL) {
        this.retConL = retConL;
    }

    @Override
    public List<HCIMessage> getRetGlobMsgL() {
        return retGlobMsgL;
    }

    @Override
    public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL) {
        this.retGlobMsgL = retGlobMsgL;
    }

    @Nullable
    @Override
    public HCISOTContext getSotCtxt() {
        return sotCtxt;
    }

    @Override
    public void setSotCtxt(HCISOTContext sotCtxt) {
        this.sotCtxt = sotCtxt;
    }

    @Nullable
    @Override
    public HCITariffResult getTrfRes() {
        return trfRes;
    }

    @Override
    public void setTrfRes(HCITariffResult trfRes) {
        this.trfRes = trfRes;
    }

    @Override
    public Integer getBfATS() {
        return bfATS;
    }

    @Override
    public void setBfATS(Integer bfATS) {
        this.bfATS = bfATS;
    }

    @Override
    public Integer getBfIOSTS() {
        return bfIOSTS;
    }

    @Override
    public void setBfIOSTS(Integer bfIOSTS) {
        this.bfIOSTS = bfIOSTS;
    }


    /**
     * fpB and the other String fields have no initializer, so their getters return null until a
     * setter stores a value.
     */
    @Nullable
    @Override
    public String getFpB() {
        return fpB;
    }

    @Override
    public void setFpB(String fpB) {
        this.fpB = fpB;
    }

    @Nullable
    @Override
    public String getFpE() {
        return fpE;
    }

    @Override
    public void setFpE(String fpE) {
        this.fpE = fpE;
    }

    @Nullable
    @Override
    public String getOutCtxScrB() {
        return outCtxScrB;
    }

    @Override
    public void setOutCtxScrB(String outCtxScrB) {
        this.outCtxScrB = outCtxScrB;
    }

    @Nullable
    @Override
    public String getOutCtxScrF() {
        return outCtxScrF;
    }

    @Override
    public void setOutCtxScrF(String outCtxScrF) {
        this.outCtxScrF = outCtxScrF;
    }

    @Nullable
    @Override
    public String getPlanrtTS() {
        return planrtTS;
    }

    @Override
    public void setPlanrtTS(String planrtTS) {
        this.planrtTS = planrtTS;
    }

    @Nullable
    @Override
    public String getRetCtxScrB() {
        return retCtxScrB;
    }

    @Override
    public void setRetCtxScrB(String retCtxScrB) {
        this.retCtxScrB = retCtxScrB;
    }

    @Nullable
    @Override
    public String getRetCtxScrF() {
        return retCtxScrF;
    }

    @Override
    public void setRetCtxScrF(String retCtxScrF) {
        this.retCtxScrF = retCtxScrF;
    }

}
