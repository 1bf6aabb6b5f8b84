/*
 * Holds the result of a trip search and implements HCIServiceResult_GenericTripSearch through
 * plain accessors. Fields come in two parallel groups prefixed out and ret. Each group has a
 * connection list, a score-group list, a global message list and two context strings. Shared
 * fields sit alongside them: common data, the tariff result and the strings fpB, fpE and planrtTS.
 * Lists start empty while strings and objects start null, so list getters can be iterated at once
 * but @Nullable getters need checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.List;

public class HCIServiceResult_TripSearch
  extends HCIServiceResult
  implements HCIServiceResult_GenericTripSearch
{
  /**
   * Defaults to 0 through both the initializer and DefaultValue("0"), so getBfATS returns 0 rather
   * than null until set. Its Extension annotation lists the same strings as the ones on bfIOSTS
   * and sotCtxt.
   */
  @DefaultValue("0")
  @Expose
  @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
  private Integer bfATS = Integer.valueOf(0);
  
  @DefaultValue("0")
  @Expose
  @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
  private Integer bfIOSTS = Integer.valueOf(0);
  
  @Expose
  private HCICommon common;
  
  @Expose
  private String fpB;
  
  @Expose
  private String fpE;
  
  /**
   * The B and F context strings are stored and returned unchanged; nothing in this class builds or
   * parses them.
   */
  @Expose
  private String outCtxScrB;
  
  @Expose
  private String outCtxScrF;
  
  /**
   * The score-group lists are kept separately from outConL and retConL. This class holds no link
   * between a group list and its connection list, so any cross-referencing is left to callers.
   */
  @Expose
  private List<HCIConnectionScoreGroup> outConGrpL = new java.util.ArrayList();
  
  @Expose
  private List<HCIConnection> outConL = new java.util.ArrayList();
  
  @Expose
  private List<HCIMessage> outGlobMsgL = new java.util.ArrayList();
  
  @Expose
  private String planrtTS;
  
  @Expose
  private List<HCIConnectionScoreGroup> retConGrpL = new java.util.ArrayList();
  
  @Expose
  private List<HCIConnection> retConL = new java.util.ArrayList();
  
  @Expose
  private List<HCIMessage> retGlobMsgL = new java.util.ArrayList();
  
  @Expose
  private String retCtxScrB;
  
  @Expose
  private String retCtxScrF;
  
  /**
   * Unlike bfATS and bfIOSTS, this field has no initializer, so getSotCtxt returns null until it
   * is set.
   */
  @Expose
  @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
  private HCISOTContext sotCtxt;
  
  @Expose
  private HCITariffResult trfRes;
  
  @Nullable
  public HCICommon getCommon()
  {
    return this.common;
  }
  
  public Integer getBfATS()
  {
    return this.bfATS;
  }
  
  public Integer getBfIOSTS()
  {
    return this.bfIOSTS;
  }
  
  @Nullable
  public String getFpB()
  {
    return this.fpB;
  }
  
  @Nullable
  public String getFpE()
  {
    return this.fpE;
  }
  
  @Nullable
  public String getOutCtxScrB()
  {
    return this.outCtxScrB;
  }
  
  @Nullable
  public String getOutCtxScrF()
  {
    return this.outCtxScrF;
  }
  
  public List<HCIConnectionScoreGroup> getOutConGrpL()
  {
    return this.outConGrpL;
  }
  
  public List<HCIConnection> getOutConL()
  {
    return this.outConL;
  }
  
  public List<HCIMessage> getOutGlobMsgL()
  {
    return this.outGlobMsgL;
  }
  
  @Nullable
  public String getPlanrtTS()
  {
    return this.planrtTS;
  }
  
  public List<HCIConnectionScoreGroup> getRetConGrpL()
  {
    return this.retConGrpL;
  }
  
  public List<HCIConnection> getRetConL()
  {
    return this.retConL;
  }
  
  public List<HCIMessage> getRetGlobMsgL()
  {
    return this.retGlobMsgL;
  }
  
  @Nullable
  public String getRetCtxScrB()
  {
    return this.retCtxScrB;
  }
  
  @Nullable
  public String getRetCtxScrF()
  {
    return this.retCtxScrF;
  }
  
  @Nullable
  public HCISOTContext getSotCtxt()
  {
    return this.sotCtxt;
  }
  
  @Nullable
  public HCITariffResult getTrfRes()
  {
    return this.trfRes;
  }
  
  /**
   * Accepts null, which replaces the 0 default and makes getBfATS return null.
   */
  public void setBfATS(Integer bfATS)
  {
    this.bfATS = bfATS;
  }
  
  public void setBfIOSTS(Integer bfIOSTS)
  {
    this.bfIOSTS = bfIOSTS;
  }
  
  public void setCommon(HCICommon common)
  {
    this.common = common;
  }
  
  public void setFpB(String fpB)
  {
    this.fpB = fpB;
  }
  
  public void setFpE(String fpE)
  {
    this.fpE = fpE;
  }
  
  public void setOutCtxScrB(String outCtxScrB)
  {
    this.outCtxScrB = outCtxScrB;
  }
  
  public void setOutCtxScrF(String outCtxScrF)
  {
    this.outCtxScrF = outCtxScrF;
  }
  
  /**
   * Stores the given list reference as is. Setting null here makes getOutConGrpL return null,
   * dropping the empty-list default that lets callers skip a null check.
   */
  public void setOutConGrpL(List<HCIConnectionScoreGroup> outConGrpL)
  {
    this.outConGrpL = outConGrpL;
  }
  
  public void setOutConL(List<HCIConnection> outConL)
  {
    this.outConL = outConL;
  }
  
  public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL)
  {
    this.outGlobMsgL = outGlobMsgL;
  }
  
  public void setPlanrtTS(String planrtTS)
  {
    this.planrtTS = planrtTS;
  }
  
  public void setRetConGrpL(List<HCIConnectionScoreGroup> retConGrpL)
  {
    this.retConGrpL = retConGrpL;
  }
  
  public void setRetConL(List<HCIConnection> retConL)
  {
    this.retConL = retConL;
  }
  
  public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL)
  {
    this.retGlobMsgL = retGlobMsgL;
  }
  
  public void setRetCtxScrB(String retCtxScrB)
  {
    this.retCtxScrB = retCtxScrB;
  }
  
  public void setRetCtxScrF(String retCtxScrF)
  {
    this.retCtxScrF = retCtxScrF;
  }
  
  public void setSotCtxt(HCISOTContext sotCtxt)
  {
    this.sotCtxt = sotCtxt;
  }
  
  public void setTrfRes(HCITariffResult trfRes)
  {
    this.trfRes = trfRes;
  }
}
