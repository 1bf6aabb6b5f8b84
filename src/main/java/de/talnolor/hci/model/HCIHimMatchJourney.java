/*
 * Carries one journey record as a plain data bean: every field is marked for the annotation-driven
 * serializer and is reached only through a getter and setter pair that reads or replaces it with
 * no checks and no copying. List fields start as empty ArrayLists, and boxed flags and counters
 * start at the values their @DefaultValue strings give. Object and string fields without a default
 * start as null, which their @Nullable getters flag. Nested values are other model types of this
 * package, such as HCIJourneyStop, HCIMessage and HCIPolylineGroup. No call order is enforced: any
 * field may be set in any order or left at its initial value, including the required matchId.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchJourney {

    /**
     * Tagged with two extension identifiers; isDep, isDepGeo, isFallbackOnRepPos, isPosRep,
     * isRepLate and isRepPosNotOnStopL carry the same two tags. Like every list field here it
     * starts empty, not null.
     */
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @Expose
    private List<Integer> cfgGrpIdL = new ArrayList<Integer>();
    /**
     * Starts empty so callers can iterate or add without a null check; only a setter call with
     * null can make the getter return null.
     */
    @Expose
    private List<HCIJourney> childJnyL = new ArrayList<HCIJourney>();
    @Expose
    private List<HCIJourneyDirection> dirL = new ArrayList<HCIJourneyDirection>();
    @Expose
    private List<Integer> extUrlL = new ArrayList<Integer>();
    /**
     * fMatchSt, fSt, lMatchSt, lPassSt, lPassStRT, lSt and stbStop each hold a single
     * HCIJourneyStop with no initializer, so they stay null until set; stopL keeps stops as a
     * separate list that starts empty.
     */
    @Expose
    private HCIJourneyStop fMatchSt;
    @Expose
    private HCIJourneyStop fSt;
    /**
     * freq and freqRT share the type HCIJourneyFreq but are set independently; nothing in this
     * class keeps one in step with the other.
     */
    @Expose
    private HCIJourneyFreq freq;
    @Expose
    private HCIJourneyFreq freqRT;
    /**
     * himL and himMsgL are separate lists of different element types, HCIJourneyHimMsg and
     * HCIHimMatchHimMessage; filling one leaves the other untouched.
     */
    @Expose
    private List<HCIJourneyHimMsg> himL = new ArrayList<HCIJourneyHimMsg>();
    @Expose
    private List<HCIHimMatchHimMessage> himMsgL = new ArrayList<HCIHimMatchHimMessage>();
    @Expose
    private List<Integer> imgUrlL = new ArrayList<Integer>();
    @Expose
    private HCIJourneyStop lMatchSt;
    @Expose
    private HCIJourneyStop lPassSt;
    @Expose
    private HCIJourneyStop lPassStRT;
    @Expose
    private HCIJourneyStop lSt;
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    /**
     * polyG is a single nullable HCIPolylineGroup, while polyGAltL is a separate list of the same
     * type that starts empty.
     */
    @Expose
    private HCIPolylineGroup polyG;
    @Expose
    private List<HCIPolylineGroup> polyGAltL = new ArrayList<HCIPolylineGroup>();
    @Expose
    private HCICoord pos;
    @Expose
    private List<HCIJourneyProduct> prodL = new ArrayList<HCIJourneyProduct>();
    @Expose
    private List<HCIJourneyRemark> remL = new ArrayList<HCIJourneyRemark>();
    @Expose
    private List<HCIServiceDays> sDaysL = new ArrayList<HCIServiceDays>();
    @Expose
    private HCIJourneyStop stbStop;
    @Expose
    private List<HCIJourneyStop> stopL = new ArrayList<HCIJourneyStop>();
    @Expose
    private HCIJourneyTransitStatus transit;
    @Expose
    private List<HCIUser> userL = new ArrayList<HCIUser>();
    @Expose
    private String addNames;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    @DefaultValue("false")
    private Boolean approxDelay = false;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    @DefaultValue("0")
    private Integer chRatingRT = 0;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    @DefaultValue("0")
    private Integer chRatingSoll = 0;
    @Expose
    @DefaultValue("0")
    private Integer chgDurR = 0;
    @Expose
    private String ctxRecon;
    @Expose
    private String date;
    @Expose
    private String dirFlg;
    @Expose
    @DefaultValue("0")
    private Integer dirGeo = 0;
    @Expose
    private String dirTxt;
    @Expose
    @DefaultValue("0")
    private Integer dist = 0;
    /**
     * Carries a single extension tag, unlike the multi-tag groups around it.
     */
    @Expose
    @Extension("SAM.3.0")
    @DefaultValue("false")
    private Boolean hasImpRem = false;
    @Expose
    @DefaultValue("false")
    private Boolean isBase = false;
    @Expose
    @DefaultValue("false")
    private Boolean isCncl = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isDep = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isDepGeo = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isFallbackOnRepPos = false;
    @Expose
    @DefaultValue("false")
    private Boolean isPartActv = false;
    @Expose
    @DefaultValue("false")
    private Boolean isPartCncl = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isPosRep = false;
    /**
     * The only Boolean here whose default is true; every other Boolean flag starts false.
     */
    @Expose
    @DefaultValue("true")
    private Boolean isRchbl = true;
    @Expose
    @DefaultValue("false")
    private Boolean isRedir = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isRepLate = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isRepPosNotOnStopL = false;
    @Expose
    @DefaultValue("false")
    private Boolean isWait = false;
    /**
     * Plain nullable string with no initializer; nothing in this class ties it to matchId.
     */
    @Expose
    private String jid;
    @Expose
    private String lPosReport;
    @Expose
    private String matchId;
    /**
     * Carries a single extension tag and starts at 0 like the other defaulted counters.
     */
    @Expose
    @Extension("SMARTRBL.ZAM.1.18")
    @DefaultValue("0")
    private Integer minChgDur = 0;
    @Expose
    @DefaultValue("0")
    private Integer mmr = 0;
    @Expose
    @DefaultValue("0")
    private Integer proc = 0;
    @Expose
    @DefaultValue("0")
    private Integer procRT = 0;
    @Expose
    private Integer prodX;
    @Expose
    private Integer prvX;
    @Expose
    private HCIJourneyStatus status;
    @Expose
    @DefaultValue("U")
    private HCIJourneySubscriptionState subscr = HCIJourneySubscriptionState.U;
    @Expose
    private String trfDays;
    @Expose
    private String trfDaysFld;
    @Expose
    private HCIJourneyPath ani;

    /**
     * Returns null until setAni is called with a value.
     */
    @Nullable
    public HCIJourneyPath getAni() {
        return this.ani;
    }

    public void setAni(HCIJourneyPath ani) {
        this.ani = ani;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's state; the same holds for every list getter in the class.
     */
    public List<Integer> getCfgGrpIdL() {
        return this.cfgGrpIdL;
    }

    /**
     * Stores the given reference as is, so the caller's later changes to that list show through
     * the getter, and passing null replaces the empty default with null; every list setter here
     * behaves the same way.
     */
    public void setCfgGrpIdL(List<Integer> cfgGrpIdL) {
        this.cfgGrpIdL = cfgGrpIdL;
    }

    public List<HCIJourney> getChildJnyL() {
        return this.childJnyL;
    }

    public void setChildJnyL(List<HCIJourney> childJnyL) {
        this.childJnyL = childJnyL;
    }

    public List<HCIJourneyDirection> getDirL() {
        return this.dirL;
    }

    public void setDirL(List<HCIJourneyDirection> dirL) {
        this.dirL = dirL;
    }

    public List<Integer> getExtUrlL() {
        return this.extUrlL;
    }

    public void setExtUrlL(List<Integer> extUrlL) {
        this.extUrlL = extUrlL;
    }

    @Nullable
    public HCIJourneyStop getFMatchSt() {
        return this.fMatchSt;
    }

    public void setFMatchSt(HCIJourneyStop fMatchSt) {
        this.fMatchSt = fMatchSt;
    }

    @Nullable
    public HCIJourneyStop getFSt() {
        return this.fSt;
    }

    public void setFSt(HCIJourneyStop fSt) {
        this.fSt = fSt;
    }

    @Nullable
    public HCIJourneyFreq getFreq() {
        return this.freq;
    }

    public void setFreq(HCIJourneyFreq freq) {
        this.freq = freq;
    }

    @Nullable
    public HCIJourneyFreq getFreqRT() {
        return this.freqRT;
    }

    public void setFreqRT(HCIJourneyFreq freqRT) {
        this.freqRT = freqRT;
    }

    public List<HCIJourneyHimMsg> getHimL() {
        return this.himL;
    }

    public void setHimL(List<HCIJourneyHimMsg> himL) {
        this.himL = himL;
    }

    public List<HCIHimMatchHimMessage> getHimMsgL() {
        return this.himMsgL;
    }

    public void setHimMsgL(List<HCIHimMatchHimMessage> himMsgL) {
        this.himMsgL = himMsgL;
    }

    public List<Integer> getImgUrlL() {
        return this.imgUrlL;
    }

    public void setImgUrlL(List<Integer> imgUrlL) {
        this.imgUrlL = imgUrlL;
    }

    @Nullable
    public HCIJourneyStop getLMatchSt() {
        return this.lMatchSt;
    }

    public void setLMatchSt(HCIJourneyStop lMatchSt) {
        this.lMatchSt = lMatchSt;
    }

    @Nullable
    public HCIJourneyStop getLPassSt() {
        return this.lPassSt;
    }

    public void setLPassSt(HCIJourneyStop lPassSt) {
        this.lPassSt = lPassSt;
    }

    @Nullable
    public HCIJourneyStop getLPassStRT() {
        return this.lPassStRT;
    }

    public void setLPassStRT(HCIJourneyStop lPassStRT) {
        this.lPassStRT = lPassStRT;
    }

    @Nullable
    public HCIJourneyStop getLSt() {
        return this.lSt;
    }

    public void setLSt(HCIJourneyStop lSt) {
        this.lSt = lSt;
    }

    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return this.polyG;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public List<HCIPolylineGroup> getPolyGAltL() {
        return this.polyGAltL;
    }

    public void setPolyGAltL(List<HCIPolylineGroup> polyGAltL) {
        this.polyGAltL = polyGAltL;
    }

    @Nullable
    public HCICoord getPos() {
        return this.pos;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
    }

    public List<HCIJourneyProduct> getProdL() {
        return this.prodL;
    }

    public void setProdL(List<HCIJourneyProduct> prodL) {
        this.prodL = prodL;
    }

    public List<HCIJourneyRemark> getRemL() {
        return this.remL;
    }

    public void setRemL(List<HCIJourneyRemark> remL) {
        this.remL = remL;
    }

    public List<HCIServiceDays> getSDaysL() {
        return this.sDaysL;
    }

    public void setSDaysL(List<HCIServiceDays> sDaysL) {
        this.sDaysL = sDaysL;
    }

    @Nullable
    public HCIJourneyStop getStbStop() {
        return this.stbStop;
    }

    public void setStbStop(HCIJourneyStop stbStop) {
        this.stbStop = stbStop;
    }

    public List<HCIJourneyStop> getStopL() {
        return this.stopL;
    }

    public void setStopL(List<HCIJourneyStop> stopL) {
        this.stopL = stopL;
    }

    @Nullable
    public HCIJourneyTransitStatus getTransit() {
        return this.transit;
    }

    public void setTransit(HCIJourneyTransitStatus transit) {
        this.transit = transit;
    }

    public List<HCIUser> getUserL() {
        return this.userL;
    }

    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }

    @Nullable
    public String getAddNames() {
        return this.addNames;
    }

    public void setAddNames(String addNames) {
        this.addNames = addNames;
    }

    public Boolean getApproxDelay() {
        return this.approxDelay;
    }

    /**
     * No check on the argument; null is accepted and overrides the false default.
     */
    public void setApproxDelay(Boolean approxDelay) {
        this.approxDelay = approxDelay;
    }

    public Integer getChRatingRT() {
        return this.chRatingRT;
    }

    public void setChRatingRT(Integer chRatingRT) {
        this.chRatingRT = chRatingRT;
    }

    public Integer getChRatingSoll() {
        return this.chRatingSoll;
    }

    public void setChRatingSoll(Integer chRatingSoll) {
        this.chRatingSoll = chRatingSoll;
    }

    public Integer getChgDurR() {
        return this.chgDurR;
    }

    public void setChgDurR(Integer chgDurR) {
        this.chgDurR = chgDurR;
    }

    @Nullable
    public String getCtxRecon() {
        return this.ctxRecon;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getDirFlg() {
        return this.dirFlg;
    }

    public void setDirFlg(String dirFlg) {
        this.dirFlg = dirFlg;
    }

    public Integer getDirGeo() {
        return this.dirGeo;
    }

    public void setDirGeo(Integer dirGeo) {
        this.dirGeo = dirGeo;
    }

    @Nullable
    public String getDirTxt() {
        return this.dirTxt;
    }

    public void setDirTxt(String dirTxt) {
        this.dirTxt = dirTxt;
    }

    public Integer getDist() {
        return this.dist;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public Boolean getHasImpRem() {
        return this.hasImpRem;
    }

    public void setHasImpRem(Boolean hasImpRem) {
        this.hasImpRem = hasImpRem;
    }

    public Boolean getIsBase() {
        return this.isBase;
    }

    public void setIsBase(Boolean isBase) {
        this.isBase = isBase;
    }

    public Boolean getIsCncl() {
        return this.isCncl;
    }

    public void setIsCncl(Boolean isCncl) {
        this.isCncl = isCncl;
    }

    /**
     * isDep and isDepGeo are separate flags; neither setter changes the other.
     */
    public Boolean getIsDep() {
        return this.isDep;
    }

    public void setIsDep(Boolean isDep) {
        this.isDep = isDep;
    }

    public Boolean getIsDepGeo() {
        return this.isDepGeo;
    }

    public void setIsDepGeo(Boolean isDepGeo) {
        this.isDepGeo = isDepGeo;
    }

    public Boolean getIsFallbackOnRepPos() {
        return this.isFallbackOnRepPos;
    }

    public void setIsFallbackOnRepPos(Boolean isFallbackOnRepPos) {
        this.isFallbackOnRepPos = isFallbackOnRepPos;
    }

    public Boolean getIsPartActv() {
        return this.isPartActv;
    }

    public void setIsPartActv(Boolean isPartActv) {
        this.isPartActv = isPartActv;
    }

    public Boolean getIsPartCncl() {
        return this.isPartCncl;
    }

    public void setIsPartCncl(Boolean isPartCncl) {
        this.isPartCncl = isPartCncl;
    }

    public Boolean getIsPosRep() {
        return this.isPosRep;
    }

    public void setIsPosRep(Boolean isPosRep) {
        this.isPosRep = isPosRep;
    }

    /**
     * Returns true on a new instance, the only Boolean getter with that starting value.
     */
    public Boolean getIsRchbl() {
        return this.isRchbl;
    }

    public void setIsRchbl(Boolean isRchbl) {
        this.isRchbl = isRchbl;
    }

    public Boolean getIsRedir() {
        return this.isRedir;
    }

    public void setIsRedir(Boolean isRedir) {
        this.isRedir = isRedir;
    }

    public Boolean getIsRepLate() {
        return this.isRepLate;
    }

    public void setIsRepLate(Boolean isRepLate) {
        this.isRepLate = isRepLate;
    }

    public Boolean getIsRepPosNotOnStopL() {
        return this.isRepPosNotOnStopL;
    }

    public void setIsRepPosNotOnStopL(Boolean isRepPosNotOnStopL) {
        this.isRepPosNotOnStopL = isRepPosNotOnStopL;
    }

    public Boolean getIsWait() {
        return this.isWait;
    }

    public void setIsWait(Boolean isWait) {
        this.isWait = isWait;
    }

    @Nullable
    public String getJid() {
        return this.jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getLPosReport() {
        return this.lPosReport;
    }

    public void setLPosReport(String lPosReport) {
        this.lPosReport = lPosReport;
    }

    public String getMatchId() {
        return this.matchId;
    }

    /**
     * 
     * (Required)
     * 
     */
    public void setMatchId(
            @NonNull
                    String matchId) {
        // The @NonNull mark is only an annotation; this assignment does no runtime check, so a
        // null argument is still stored.
        this.matchId = matchId;
    }

    public Integer getMinChgDur() {
        return this.minChgDur;
    }

    public void setMinChgDur(Integer minChgDur) {
        this.minChgDur = minChgDur;
    }

    public Integer getMmr() {
        return this.mmr;
    }

    public void setMmr(Integer mmr) {
        this.mmr = mmr;
    }

    public Integer getProc() {
        return this.proc;
    }

    public void setProc(Integer proc) {
        this.proc = proc;
    }

    public Integer getProcRT() {
        return this.procRT;
    }

    public void setProcRT(Integer procRT) {
        this.procRT = procRT;
    }

    /**
     * Returns null on a new instance, unlike the 0 default of the other Integer getters.
     */
    @Nullable
    public Integer getProdX() {
        return this.prodX;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    @Nullable
    public Integer getPrvX() {
        return this.prvX;
    }

    public void setPrvX(Integer prvX) {
        this.prvX = prvX;
    }

    @Nullable
    public HCIJourneyStatus getStatus() {
        return this.status;
    }

    public void setStatus(HCIJourneyStatus status) {
        this.status = status;
    }

    /**
     * Returns HCIJourneySubscriptionState.U until replaced; a null passed to setSubscr is stored
     * and then returned as null.
     */
    public HCIJourneySubscriptionState getSubscr() {
        return this.subscr;
    }

    public void setSubscr(HCIJourneySubscriptionState subscr) {
        this.subscr = subscr;
    }

    /**
     * trfDays and trfDaysFld are stored and returned as separate strings; setting one never
     * changes the other.
     */
    @Nullable
    public String getTrfDays() {
        return this.trfDays;
    }

    public void setTrfDays(String trfDays) {
        this.trfDays = trfDays;
    }

    @Nullable
    public String getTrfDaysFld() {
        return this.trfDaysFld;
    }

    public void setTrfDaysFld(String trfDaysFld) {
        this.trfDaysFld = trfDaysFld;
    }

}
