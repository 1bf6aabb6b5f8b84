/*
 * Holds one journey as a mutable data record whose @Expose fields map to JSON through the imported
 * gson-style annotations. Every list field starts as an empty ArrayList. Every field with a
 * @DefaultValue starts at that value. Every other field starts null, and its getter is marked
 * @Nullable. Getters hand out the stored reference, and setters store the argument as given,
 * without copying. Journeys nest in two ways: childJnyL holds journeys directly, and freq and
 * freqRT hold HCIJourneyFreq objects whose jnyL holds more, so any walk over a journey recurses
 * through both paths.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIJourney {

    /**
     * ctxRecon and jid are strings with no initializer, so each reads null until its setter runs.
     */
    @Expose
    private String ctxRecon;
    @Expose
    private String jid;
    /**
     * Kept as the raw string; nothing in this class parses or checks its format, so an empty or
     * malformed date passes through unchanged.
     */
    @Expose
    private String date;
    /**
     * Starts as an empty list, so getStopL on a fresh journey returns a list of size 0 rather than
     * null; only setStopL(null) can make it null.
     */
    @Expose
    private List<HCIJourneyStop> stopL = new ArrayList<>();
    @Expose
    private HCIPolylineGroup polyG;
    @Expose
    private HCIJourneyStatus status;
    /**
     * Held apart from stopL; the class does not check that this stop also appears in that list, so
     * the two can disagree.
     */
    @Expose
    private HCIJourneyStop stbStop;
    /**
     * dirL holds HCIJourneyDirection entries whose Integer fields are all nullable, so an entry
     * can be present yet carry no values.
     */
    @Expose
    private List<HCIJourneyDirection> dirL = new ArrayList<>();
    @Expose
    private List<HCIJourneyProduct> prodL = new ArrayList<>();
    @Expose
    private String dirFlg;
    @Expose
    private String dirTxt;
    /**
     * prvX and prodX have no initializer, unlike dist or mmr, so an absent value reads as null
     * instead of 0 and callers must check before unboxing.
     */
    @Expose
    private Integer prvX;
    @Expose
    private Integer prodX;
    @Expose
    private List<HCIPolylineGroup> polyGAltL = new ArrayList<>();
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    /**
     * extUrlL and imgUrlL hold Integer values, not URL strings; this class stores them as given
     * and resolves nothing.
     */
    @Expose
    private List<Integer> extUrlL = new ArrayList<>();
    @Expose
    private List<Integer> imgUrlL = new ArrayList<>();
    @Expose
    private HCICoord pos;
    @Expose
    private List<HCIJourneyRemark> remL = new ArrayList<>();
    @Expose
    private List<HCIJourneyHimMsg> himL = new ArrayList<>();
    @Expose
    private List<HCIServiceDays> sDaysL = new ArrayList<>();
    @Expose
    private String lPosReport;
    /**
     * lPassSt and lPassStRT are two independent references; setting one leaves the other
     * untouched, so they can point at different stops or one can be null.
     */
    @Expose
    private HCIJourneyStop lPassSt;
    @Expose
    private HCIJourneyStop lPassStRT;
    @Expose
    private List<HCIUser> userL = new ArrayList<>();
    /**
     * Holds further HCIJourney objects, each with its own childJnyL, so the nesting goes as deep
     * as the data supplies.
     */
    @Expose
    private List<HCIJourney> childJnyL = new ArrayList<>();
    @Expose
    private HCIJourneyPath ani;
    @DefaultValue(value = "0")
    @Expose
    private Integer dist = 0;
    @DefaultValue(value = "0")
    @Expose
    private Integer chgDurR = 0;
    /**
     * The only Boolean that defaults to true; every other flag here starts false, so a fresh
     * journey reports isRchbl true and all other flags false.
     */
    @DefaultValue(value = "true")
    @Expose
    private Boolean isRchbl = true;
    /**
     * The default "U" is the name of the enum constant the initializer uses, so both spell the
     * same HCIJourneySubscriptionState value.
     */
    @DefaultValue(value = "U")
    @Expose
    private HCIJourneySubscriptionState subscr = HCIJourneySubscriptionState.U;

    @Expose
    private HCIJourneyTransitStatus transit;

    /**
     * Whether journey is canceled or not.
     */
    @DefaultValue(value = "false")
    @Expose
    private Boolean isCncl = false;

    /**
     * Whether this journey is a base schedule.
     */
    @DefaultValue(value = "false")
    @Expose
    private Boolean isBase = false;

    /**
     * Whether journey is partial canceled or not.
     */
    @DefaultValue(value = "false")
    @Expose
    private Boolean isPartCncl = false;

    /**
     * Whether journey is partial activated or not.
     */
    @DefaultValue(value = "false")
    @Expose
    private Boolean isPartActv = false;

    /**
     * Whether journey has important remarks or not.
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension("SAM.3.0")
    private Boolean hasImpRem = false;

    /**
     * Whether journey is redirected.
     */
    @DefaultValue(value = "false")
    @Expose
    private Boolean isRedir = false;

    @DefaultValue(value = "false")
    @Expose
    private Boolean isWait = false;

    @DefaultValue(value = "0")
    @Expose
    private Integer mmr = 0;

    /**
     * Minimum change duration
     */
    @DefaultValue(value = "0")
    @Expose
    @Extension("SMARTRBL.ZAM.1.18")
    private Integer minChgDur = 0;

    /**
     * Driving Direction
     */
    @DefaultValue(value = "0")
    @Expose
    private Integer dirGeo = 0;

    /**
     * CFG Group ID list
     */
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private List<Integer> cfgGrpIdL = new ArrayList<>();

    /**
     * Train has vehicle position report
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isPosRep = false;

    /**
     * Vehicle position report is not on a stop
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isRepPosNotOnStopL = false;

    /**
     * Position report is late
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isRepLate = false;

    /**
     * Carries the same extension tag list as the position-report flags around it; each field holds
     * its own copy of that list, so changing the group means editing every copy.
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isFallbackOnRepPos = false;

    /**
     * Train is driving
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isDep = false;

    /**
     * Last passed stop pos on departure
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isDepGeo = false;

    /**
     * Planned Target Rating
     */
    @DefaultValue(value = "0")
    @Expose
    private Integer proc = 0;

    /**
     * Real Time Target Rating
     */
    @DefaultValue(value = "0")
    @Expose
    private Integer procRT = 0;

    /**
     * chRatingRT and chRatingSoll both default to 0 and share one extension tag list, so a 0 here
     * cannot be told apart from a value that was never set.
     */
    @DefaultValue(value = "0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer chRatingRT = 0;

    @DefaultValue(value = "0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer chRatingSoll = 0;

    /**
     * Defaults to false and shares the tag list of chRatingRT and chRatingSoll, so the three
     * fields are declared under the same extensions.
     */
    @DefaultValue(value = "false")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Boolean approxDelay = false;

    /**
     * freqRT and freq are separate HCIJourneyFreq objects, each null until set, and each can carry
     * its own list of nested journeys.
     */
    @Expose
    private HCIJourneyFreq freqRT;

    @Expose
    private HCIJourneyFreq freq;

    @Nullable
    public HCIJourneyPath getAni() {
        return ani;
    }

    /**
     * Accepts null, which restores the state of a fresh journey.
     */
    public void setAni(HCIJourneyPath ani) {
        this.ani = ani;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this journey's cfgGrpIdL
     * directly; the same holds for every list getter here.
     */
    public List<Integer> getCfgGrpIdL() {
        return cfgGrpIdL;
    }

    public void setCfgGrpIdL(List<Integer> cfgGrpIdL) {
        this.cfgGrpIdL = cfgGrpIdL;
    }

    public List<HCIJourney> getChildJnyL() {
        return childJnyL;
    }

    public void setChildJnyL(List<HCIJourney> childJnyL) {
        this.childJnyL = childJnyL;
    }

    public List<HCIJourneyDirection> getDirL() {
        return dirL;
    }

    public void setDirL(List<HCIJourneyDirection> dirL) {
        this.dirL = dirL;
    }

    public List<Integer> getExtUrlL() {
        return extUrlL;
    }

    public void setExtUrlL(List<Integer> extUrlL) {
        this.extUrlL = extUrlL;
    }

    @Nullable
    public HCIJourneyFreq getFreq() {
        return freq;
    }

    public void setFreq(HCIJourneyFreq freq) {
        this.freq = freq;
    }

    @Nullable
    public HCIJourneyFreq getFreqRT() {
        return freqRT;
    }

    public void setFreqRT(HCIJourneyFreq freqRT) {
        this.freqRT = freqRT;
    }

    public List<HCIJourneyHimMsg> getHimL() {
        return himL;
    }

    public void setHimL(List<HCIJourneyHimMsg> himL) {
        this.himL = himL;
    }

    public List<Integer> getImgUrlL() {
        return imgUrlL;
    }

    public void setImgUrlL(List<Integer> imgUrlL) {
        this.imgUrlL = imgUrlL;
    }

    /**
     * Returns whatever was last set, without comparing it to stopL or lPassStRT.
     */
    @Nullable
    public HCIJourneyStop getLPassSt() {
        return lPassSt;
    }

    public void setLPassSt(HCIJourneyStop lPassSt) {
        this.lPassSt = lPassSt;
    }

    @Nullable
    public HCIJourneyStop getLPassStRT() {
        return lPassStRT;
    }

    public void setLPassStRT(HCIJourneyStop lPassStRT) {
        this.lPassStRT = lPassStRT;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    /**
     * Unlike getPolyG, which can return null, this returns an empty list on a fresh journey, so
     * callers can iterate without a null check.
     */
    public List<HCIPolylineGroup> getPolyGAltL() {
        return polyGAltL;
    }

    public void setPolyGAltL(List<HCIPolylineGroup> polyGAltL) {
        this.polyGAltL = polyGAltL;
    }

    @Nullable
    public HCICoord getPos() {
        return pos;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
    }

    public List<HCIJourneyProduct> getProdL() {
        return prodL;
    }

    public void setProdL(List<HCIJourneyProduct> prodL) {
        this.prodL = prodL;
    }

    public List<HCIJourneyRemark> getRemL() {
        return remL;
    }

    public void setRemL(List<HCIJourneyRemark> remL) {
        this.remL = remL;
    }

    public List<HCIServiceDays> getSDaysL() {
        return sDaysL;
    }

    public void setSDaysL(List<HCIServiceDays> sDaysL) {
        this.sDaysL = sDaysL;
    }

    @Nullable
    public HCIJourneyStop getStbStop() {
        return stbStop;
    }

    public void setStbStop(HCIJourneyStop stbStop) {
        this.stbStop = stbStop;
    }

    public List<HCIJourneyStop> getStopL() {
        return stopL;
    }

    public void setStopL(List<HCIJourneyStop> stopL) {
        this.stopL = stopL;
    }

    @Nullable
    public HCIJourneyTransitStatus getTransit() {
        return transit;
    }

    public void setTransit(HCIJourneyTransitStatus transit) {
        this.transit = transit;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }

    /**
     * Returns the boxed Boolean; after setApproxDelay(null), a caller writing if
     * (getApproxDelay()) gets a NullPointerException from unboxing.
     */
    public Boolean getApproxDelay() {
        return approxDelay;
    }

    public void setApproxDelay(Boolean approxDelay) {
        this.approxDelay = approxDelay;
    }

    public Integer getChRatingRT() {
        return chRatingRT;
    }

    public void setChRatingRT(Integer chRatingRT) {
        this.chRatingRT = chRatingRT;
    }

    public Integer getChRatingSoll() {
        return chRatingSoll;
    }

    public void setChRatingSoll(Integer chRatingSoll) {
        this.chRatingSoll = chRatingSoll;
    }

    public Integer getChgDurR() {
        return chgDurR;
    }

    public void setChgDurR(Integer chgDurR) {
        this.chgDurR = chgDurR;
    }

    @Nullable
    public String getCtxRecon() {
        return ctxRecon;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getDirFlg() {
        return dirFlg;
    }

    public void setDirFlg(String dirFlg) {
        this.dirFlg = dirFlg;
    }

    public Integer getDirGeo() {
        return dirGeo;
    }

    public void setDirGeo(Integer dirGeo) {
        this.dirGeo = dirGeo;
    }

    @Nullable
    public String getDirTxt() {
        return dirTxt;
    }

    public void setDirTxt(String dirTxt) {
        this.dirTxt = dirTxt;
    }

    public Integer getDist() {
        return dist;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public Boolean getHasImpRem() {
        return hasImpRem;
    }

    public void setHasImpRem(Boolean hasImpRem) {
        this.hasImpRem = hasImpRem;
    }

    /**
     * Flag getters keep the field's is prefix, giving getIsBase rather than isBase; the other flag
     * getters follow the same pattern.
     */
    public Boolean getIsBase() {
        return isBase;
    }

    public void setIsBase(Boolean isBase) {
        this.isBase = isBase;
    }

    public Boolean getIsCncl() {
        return isCncl;
    }

    public void setIsCncl(Boolean isCncl) {
        this.isCncl = isCncl;
    }

    public Boolean getIsDep() {
        return isDep;
    }

    public void setIsDep(Boolean isDep) {
        this.isDep = isDep;
    }

    public Boolean getIsDepGeo() {
        return isDepGeo;
    }

    public void setIsDepGeo(Boolean isDepGeo) {
        this.isDepGeo = isDepGeo;
    }

    public Boolean getIsFallbackOnRepPos() {
        return isFallbackOnRepPos;
    }

    public void setIsFallbackOnRepPos(Boolean isFallbackOnRepPos) {
        this.isFallbackOnRepPos = isFallbackOnRepPos;
    }

    public Boolean getIsPartActv() {
        return isPartActv;
    }

    public void setIsPartActv(Boolean isPartActv) {
        this.isPartActv = isPartActv;
    }

    public Boolean getIsPartCncl() {
        return isPartCncl;
    }

    public void setIsPartCncl(Boolean isPartCncl) {
        this.isPartCncl = isPartCncl;
    }

    public Boolean getIsPosRep() {
        return isPosRep;
    }

    public void setIsPosRep(Boolean isPosRep) {
        this.isPosRep = isPosRep;
    }

    /**
     * Returns true on a fresh journey, the opposite of every other flag getter in this class.
     */
    public Boolean getIsRchbl() {
        return isRchbl;
    }

    public void setIsRchbl(Boolean isRchbl) {
        this.isRchbl = isRchbl;
    }

    public Boolean getIsRedir() {
        return isRedir;
    }

    public void setIsRedir(Boolean isRedir) {
        this.isRedir = isRedir;
    }

    public Boolean getIsRepLate() {
        return isRepLate;
    }

    public void setIsRepLate(Boolean isRepLate) {
        this.isRepLate = isRepLate;
    }

    public Boolean getIsRepPosNotOnStopL() {
        return isRepPosNotOnStopL;
    }

    public void setIsRepPosNotOnStopL(Boolean isRepPosNotOnStopL) {
        this.isRepPosNotOnStopL = isRepPosNotOnStopL;
    }

    public Boolean getIsWait() {
        return isWait;
    }

    public void setIsWait(Boolean isWait) {
        this.isWait = isWait;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getLPosReport() {
        return lPosReport;
    }

    public void setLPosReport(String lPosReport) {
        this.lPosReport = lPosReport;
    }

    public Integer getMinChgDur() {
        return minChgDur;
    }

    public void setMinChgDur(Integer minChgDur) {
        this.minChgDur = minChgDur;
    }

    public Integer getMmr() {
        return mmr;
    }

    public void setMmr(Integer mmr) {
        this.mmr = mmr;
    }

    public Integer getProc() {
        return proc;
    }

    public void setProc(Integer proc) {
        this.proc = proc;
    }

    public Integer getProcRT() {
        return procRT;
    }

    public void setProcRT(Integer procRT) {
        this.procRT = procRT;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    @Nullable
    public Integer getPrvX() {
        return prvX;
    }

    public void setPrvX(Integer prvX) {
        this.prvX = prvX;
    }

    @Nullable
    public HCIJourneyStatus getStatus() {
        return status;
    }

    public void setStatus(HCIJourneyStatus status) {
        this.status = status;
    }

    public HCIJourneySubscriptionState getSubscr() {
        return subscr;
    }

    public void setSubscr(HCIJourneySubscriptionState subscr) {
        this.subscr = subscr;
    }

}
