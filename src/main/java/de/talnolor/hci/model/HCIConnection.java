/*
 * Describes one connection result: its departure and arrival stops, its sections in secL, related
 * connections in parConL, tariff, service-day, frequency and status data, and checksums and
 * identifiers kept as strings. Fields without an initializer start null, and their getters carry
 * @Nullable. Fields with an initializer start at the value their @DefaultValue annotation spells
 * out, such as 0, false, OK, U or -1. Several fields also carry @Extension tag lists. Every
 * accessor is a plain read or write of its field, with no validation, copying or derived value.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIConnection {

    @Expose
    private HCIJourneyStop arr;
    @Expose
    private Integer badSecRefX;
    @DefaultValue("0")
    @Expose
    private Integer chg = 0;
    @Expose
    private String cid;
    @Expose
    private String cksum;
    @Expose
    private String cksumDti;
    /**
     * combinedCount defaults to 0, but the paired combinedMinDuration below has no default. A
     * connection that was never filled therefore reports a count of 0 together with a null
     * duration.
     */
    @DefaultValue("0")
    @Expose
    @Extension("SBB.ZPS.1")
    private Integer combinedCount = 0;
    @Expose
    @Extension("SBB.ZPS.1")
    private String combinedMinDuration;
    /**
     * conSubscr always starts at U. The conStatus field after it has no initializer and may be
     * null, so code that reads both states needs a null check only for conStatus.
     */
    @DefaultValue("U")
    @Expose
    private HCIConSubscriptionState conSubscr = HCIConSubscriptionState.U;
    @Expose
    private HCIConnectionStatus conStatus;
    @Expose
    private String ctxRecon;
    @Expose
    private String date;
    @Expose
    @Extension({"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b"})
    private HCIDBReiseplanStorageData dbReiseplanStorageData;
    @Expose
    private HCIJourneyStop dep;
    @Expose
    private String dur;
    @Expose
    private HCIEco eco;
    @Expose
    private String ecoEntryUrl;
    @DefaultValue("OK")
    @Expose
    private HCIConnectionErrorType err = HCIConnectionErrorType.OK;
    @DefaultValue("false")
    @Expose
    private Boolean hasAlt = false;
    @DefaultValue("false")
    @Expose
    @Extension("SAM.3.0")
    private Boolean hasImpRem = false;
    @Expose
    private HCIJourneyFreq freq;
    @Expose
    private HCIJourneyFreq freqRT;
    @DefaultValue("false")
    @Expose
    private Boolean isAlt = false;
    @DefaultValue("false")
    @Expose
    private Boolean isNotRdbl = false;
    @DefaultValue("false")
    @Expose
    private Boolean isPref = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Boolean isSotCon = false;
    @DefaultValue("U")
    @Expose
    private HCIReconstructionState recState = HCIReconstructionState.U;
    @DefaultValue("U")
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private HCIReservationState resState = HCIReservationState.U;
    @DefaultValue("false")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Boolean showARSLink = false;
    @DefaultValue("0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer sotRating = 0;
    @Expose
    private HCIServiceDays sDays;
    @Expose
    @Extension({"DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private HCISOTContext sotCtxt;
    @Expose
    private HCITariffResult trfRes;
    /**
     * useableTime starts at -1, not 0, so a fresh connection reports -1 from getUseableTime. Code
     * that adds or compares durations must treat -1 as its own case; otherwise it ends up one
     * below a zero start.
     */
    @DefaultValue("-1")
    @Expose
    private Integer useableTime = -1;

    /**
     * The lists are grouped after the scalar fields and each starts empty. The accessors below
     * follow a different order, so find them by name.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    @Expose
    private List<HCITariffRef> ovwTrfRefL = new ArrayList<>();
    /**
     * Elements are HCIConnection, so a connection can refer to others of its own type. Recursive
     * walks over parConL have to follow nested entries in the same way secL sections nest through
     * childSecL.
     */
    @Expose
    private List<HCIConnection> parConL = new ArrayList<>();
    /**
     * secL connects this class to HCIConSection. Each section may hold child sections in turn,
     * which makes the whole structure a tree rooted at this connection.
     */
    @Expose
    private List<HCIConSection> secL = new ArrayList<>();
    @Expose
    private List<HCIUser> userL = new ArrayList<>();

    @Nullable
    public HCIJourneyStop getArr() {
        return arr;
    }

    public void setArr(HCIJourneyStop arr) {
        this.arr = arr;
    }

    @Nullable
    public HCIConnectionStatus getConStatus() {
        return conStatus;
    }

    public void setConStatus(HCIConnectionStatus conStatus) {
        this.conStatus = conStatus;
    }

    @Nullable
    public HCIDBReiseplanStorageData getDbReiseplanStorageData() {
        return dbReiseplanStorageData;
    }

    public void setDbReiseplanStorageData(HCIDBReiseplanStorageData dbReiseplanStorageData) {
        this.dbReiseplanStorageData = dbReiseplanStorageData;
    }

    @Nullable
    public HCIJourneyStop getDep() {
        return dep;
    }

    public void setDep(HCIJourneyStop dep) {
        this.dep = dep;
    }

    @Nullable
    public HCIEco getEco() {
        return eco;
    }

    public void setEco(HCIEco eco) {
        this.eco = eco;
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

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public List<HCITariffRef> getOvwTrfRefL() {
        return ovwTrfRefL;
    }

    public void setOvwTrfRefL(List<HCITariffRef> ovwTrfRefL) {
        this.ovwTrfRefL = ovwTrfRefL;
    }

    public List<HCIConnection> getParConL() {
        return parConL;
    }

    public void setParConL(List<HCIConnection> parConL) {
        this.parConL = parConL;
    }

    @Nullable
    public HCIServiceDays getSDays() {
        return sDays;
    }

    /**
     * Unlike the other setters, the parameter here is final. That only prevents reassignment
     * inside the method and changes nothing for callers.
     */
    public void setSDays(final HCIServiceDays sDays) {
        this.sDays = sDays;
    }

    /**
     * The live section list comes back, so sections added or removed through it change this
     * connection directly.
     */
    public List<HCIConSection> getSecL() {
        return secL;
    }

    public void setSecL(List<HCIConSection> secL) {
        this.secL = secL;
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

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }

    @Nullable
    public Integer getBadSecRefX() {
        return badSecRefX;
    }

    public void setBadSecRefX(Integer badSecRefX) {
        this.badSecRefX = badSecRefX;
    }

    /**
     * This never returns null unless setChg(null) was called earlier, because the field starts at
     * 0.
     */
    public Integer getChg() {
        return chg;
    }

    public void setChg(Integer chg) {
        this.chg = chg;
    }

    @Nullable
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Nullable
    public String getCksum() {
        return cksum;
    }

    public void setCksum(String cksum) {
        this.cksum = cksum;
    }

    @Nullable
    public String getCksumDti() {
        return cksumDti;
    }

    public void setCksumDti(String cksumDti) {
        this.cksumDti = cksumDti;
    }

    public Integer getCombinedCount() {
        return combinedCount;
    }

    public void setCombinedCount(Integer combinedCount) {
        this.combinedCount = combinedCount;
    }

    @Nullable
    public String getCombinedMinDuration() {
        return combinedMinDuration;
    }

    public void setCombinedMinDuration(String combinedMinDuration) {
        this.combinedMinDuration = combinedMinDuration;
    }

    public HCIConSubscriptionState getConSubscr() {
        return conSubscr;
    }

    public void setConSubscr(HCIConSubscriptionState conSubscr) {
        this.conSubscr = conSubscr;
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
    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    @Nullable
    public String getEcoEntryUrl() {
        return ecoEntryUrl;
    }

    public void setEcoEntryUrl(String ecoEntryUrl) {
        this.ecoEntryUrl = ecoEntryUrl;
    }

    /**
     * This returns OK for any connection that was never given an error, because of the initializer
     * on err.
     */
    public HCIConnectionErrorType getErr() {
        return err;
    }

    public void setErr(HCIConnectionErrorType err) {
        this.err = err;
    }

    public Boolean getHasAlt() {
        return hasAlt;
    }

    public void setHasAlt(Boolean hasAlt) {
        this.hasAlt = hasAlt;
    }

    public Boolean getHasImpRem() {
        return hasImpRem;
    }

    public void setHasImpRem(Boolean hasImpRem) {
        this.hasImpRem = hasImpRem;
    }

    public Boolean getIsAlt() {
        return isAlt;
    }

    public void setIsAlt(Boolean isAlt) {
        this.isAlt = isAlt;
    }

    public Boolean getIsNotRdbl() {
        return isNotRdbl;
    }

    public void setIsNotRdbl(Boolean isNotRdbl) {
        this.isNotRdbl = isNotRdbl;
    }

    public Boolean getIsPref() {
        return isPref;
    }

    public void setIsPref(Boolean isPref) {
        this.isPref = isPref;
    }

    public Boolean getIsSotCon() {
        return isSotCon;
    }

    public void setIsSotCon(Boolean isSotCon) {
        this.isSotCon = isSotCon;
    }

    public HCIReconstructionState getRecState() {
        return recState;
    }

    public void setRecState(HCIReconstructionState recState) {
        this.recState = recState;
    }

    public HCIReservationState getResState() {
        return resState;
    }

    public void setResState(HCIReservationState resState) {
        this.resState = resState;
    }

    public Boolean getShowARSLink() {
        return showARSLink;
    }

    public void setShowARSLink(Boolean showARSLink) {
        this.showARSLink = showARSLink;
    }

    public Integer getSotRating() {
        return sotRating;
    }

    public void setSotRating(Integer sotRating) {
        this.sotRating = sotRating;
    }

    public Integer getUseableTime() {
        return useableTime;
    }

    public void setUseableTime(Integer useableTime) {
        this.useableTime = useableTime;
    }

}
