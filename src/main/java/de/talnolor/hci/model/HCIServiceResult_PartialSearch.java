/*
 * Carries a partial-search result, extending HCIServiceResult. It keeps outward and return
 * connections side by side: for each direction, a score-group list, a connection list, a global
 * message list and two context Strings. It also holds two Integer counters, a context object, a
 * tariff result, further optional Strings and a common block. All accessors only store and return
 * fields.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_PartialSearch extends HCIServiceResult {

   /**
    * The outward lists are the outConGrpL, outConL and outGlobMsgL fields. Each starts as an empty
    * ArrayList, so its getter is non-null until a setter stores null.
    */
   @Expose
   private List<HCIConnectionScoreGroup> outConGrpL = new ArrayList<>();

   @Expose
   private List<HCIConnection> outConL = new ArrayList<>();

   @Expose
   private List<HCIMessage> outGlobMsgL = new ArrayList<>();

   /**
    * These return lists mirror the three outward lists field for field and also start empty.
    * Getters return the live lists, so edits through them change this result.
    */
   @Expose
   private List<HCIConnectionScoreGroup> retConGrpL = new ArrayList<>();

   @Expose
   private List<HCIConnection> retConL = new ArrayList<>();

   @Expose
   private List<HCIMessage> retGlobMsgL = new ArrayList<>();

   @DefaultValue("0")
   @Expose
   @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
   private Integer bfATS = 0;

   @DefaultValue("0")
   @Expose
   @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
   private Integer bfIOSTS = 0;

   @Expose
   private String fpB;

   @Expose
   private String fpE;

   /**
    * The outward context Strings, ending B and F, are paired with retCtxScrB and retCtxScrF for
    * the return direction.
    */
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

   @Expose
   @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
   private HCISOTContext sotCtxt;

   /**
    * No default is given, so getTrfRes returns null until a tariff result is stored.
    */
   @Expose
   private HCITariffResult trfRes;

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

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
