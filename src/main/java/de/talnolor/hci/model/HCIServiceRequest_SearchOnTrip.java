/*
 * Holds the parameters of a search-on-trip service request as a mutable bean: each field is marked
 * @Expose and has a plain getter and setter, and nothing is validated or derived. Collection
 * fields start as empty ArrayLists, and scalar options start at the value named by their
 * @DefaultValue annotation. The remaining object and string fields start null, and their getters
 * are marked @Nullable. No call order is required; any setter may run at any time before the
 * object is read.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * The accessors below touch only the fields declared here; any state kept by HCIServiceRequest is
 * inherited and left alone, and implementing HCIServiceRequest_ConnectionData lets one instance be
 * passed wherever either type is expected.
 */
public class HCIServiceRequest_SearchOnTrip extends HCIServiceRequest implements HCIServiceRequest_ConnectionData {

    /**
     * List fields such as this one are filled eagerly, so a fresh request can be populated with
     * getAntiViaLocL().add(...) without a null check; only a setter call with null makes the
     * getter return null.
     */
    @Expose
    private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<HCIAntiViaLocation>();
    @Expose
    private List<HCILocation> arrLocL = new ArrayList<HCILocation>();
    @Expose
    private List<HCILocation> depLocL = new ArrayList<HCILocation>();
    /**
     * ecoParams, locData and trfReq have no initializer, so they stay null until their setters
     * run.
     */
    @Expose
    private HCIEcoParams ecoParams;
    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<HCIGisFilter>();
    @Expose
    private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<HCIGisPreferredLocation>();
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Expose
    private HCILocationData locData;
    @Expose
    private List<HCILocation> prefLocL = new ArrayList<HCILocation>();
    @Expose
    private HCITariffRequest trfReq;
    @Expose
    private List<HCIViaLocation> viaLocL = new ArrayList<HCIViaLocation>();
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfAndroidEnd;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfAndroidStart;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfIOSEnd;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String bfIOSStart;
    @Expose
    @DefaultValue("720")
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer cMZE = 720;
    @Expose
    @DefaultValue("0")
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private Integer cTFS = 0;
    /**
     * ctxRecon, jid and program are plain strings with no default; each stays null until its
     * setter runs.
     */
    @Expose
    private String ctxRecon;
    @Expose
    @Extension({"SBB.2", "SBB.3", "SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private String date;
    @Expose
    @DefaultValue("false")
    private Boolean economic = false;
    @Expose
    @DefaultValue("0")
    private Integer extChgTime = 0;
    @Expose
    @DefaultValue("false")
    private Boolean getAltCoordinates = false;
    @Expose
    @DefaultValue("false")
    private Boolean getAnnotations = false;
    @Expose
    @DefaultValue("false")
    private Boolean getEco = false;
    @Expose
    @DefaultValue("false")
    private Boolean getEcoCmp = false;
    @Expose
    @DefaultValue("false")
    private Boolean getIST = false;
    @Expose
    @DefaultValue("false")
    private Boolean getIV = false;
    @Expose
    @DefaultValue("false")
    private Boolean getLastPass = false;
    /**
     * getPT and getTariff, like outFrwd, polySplitting and retFrwd further down, default to true
     * while every other Boolean flag here defaults to false; a request built from scratch has
     * these five switched on until a setter passes false.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getPT = true;
    @Expose
    @DefaultValue("false")
    private Boolean getPasslist = false;
    @Expose
    @DefaultValue("false")
    private Boolean getPolyline = false;
    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;
    @Expose
    @DefaultValue("true")
    private Boolean getTariff = true;
    @Expose
    @DefaultValue("false")
    private Boolean getTrainComposition = false;
    @Expose
    @DefaultValue("false")
    private Boolean indoor = false;
    @Expose
    private String jid;
    @Expose
    @DefaultValue("false")
    private Boolean liveSearch = false;
    @Expose
    @DefaultValue("1000")
    private Integer maxChg = 1000;
    @Expose
    @DefaultValue("-1")
    private Integer maxChgTime = -1;
    @Expose
    @DefaultValue("-1")
    private Integer minChgTime = -1;
    @Expose
    @DefaultValue("true")
    private Boolean outFrwd = true;
    @Expose
    @DefaultValue("true")
    private Boolean polySplitting = true;
    @Expose
    private String program;
    @Expose
    @DefaultValue("STD")
    private HCIPTSearchMode pt = HCIPTSearchMode.STD;
    @Expose
    @DefaultValue("true")
    private Boolean retFrwd = true;
    @Expose
    private HCISearchOnTripMode sotMode;
    @Expose
    @DefaultValue("-1")
    private Integer supplChgTime = -1;
    @Expose
    @Extension({"SBB.2", "SBB.3", "SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private String time;
    @Expose
    @DefaultValue("false")
    private Boolean ushrp = false;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes the
     * request directly.
     */
    public List<HCIAntiViaLocation> getAntiViaLocL() {
        return antiViaLocL;
    }

    /**
     * Stores the given reference as it is, as every list setter in this class does: later changes
     * the caller makes to that list show up in the request, and passing null makes the matching
     * getter return null.
     */
    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
        this.antiViaLocL = antiViaLocL;
    }

    public List<HCILocation> getArrLocL() {
        return arrLocL;
    }

    public void setArrLocL(List<HCILocation> arrLocL) {
        this.arrLocL = arrLocL;
    }

    public List<HCILocation> getDepLocL() {
        return depLocL;
    }

    public void setDepLocL(List<HCILocation> depLocL) {
        this.depLocL = depLocL;
    }

    /**
     * No initializer gives ecoParams a value, and the setter places no check on its argument, so
     * null is both the starting value and one that can be stored back.
     */
    @Nullable
    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    public void setEcoParams(HCIEcoParams ecoParams) {
        this.ecoParams = ecoParams;
    }

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public List<HCIGisPreferredLocation> getGisPrefLocL() {
        return gisPrefLocL;
    }

    public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL) {
        this.gisPrefLocL = gisPrefLocL;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    @Nullable
    public HCILocationData getLocData() {
        return locData;
    }

    public void setLocData(HCILocationData locData) {
        this.locData = locData;
    }

    public List<HCILocation> getPrefLocL() {
        return prefLocL;
    }

    public void setPrefLocL(List<HCILocation> prefLocL) {
        this.prefLocL = prefLocL;
    }

    @Nullable
    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }

    public List<HCIViaLocation> getViaLocL() {
        return viaLocL;
    }

    public void setViaLocL(List<HCIViaLocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

    @Nullable
    public String getBfAndroidEnd() {
        return bfAndroidEnd;
    }

    public void setBfAndroidEnd(String bfAndroidEnd) {
        this.bfAndroidEnd = bfAndroidEnd;
    }

    @Nullable
    public String getBfAndroidStart() {
        return bfAndroidStart;
    }

    public void setBfAndroidStart(String bfAndroidStart) {
        this.bfAndroidStart = bfAndroidStart;
    }

    @Nullable
    public String getBfIOSEnd() {
        return bfIOSEnd;
    }

    public void setBfIOSEnd(String bfIOSEnd) {
        this.bfIOSEnd = bfIOSEnd;
    }

    @Nullable
    public String getBfIOSStart() {
        return bfIOSStart;
    }

    public void setBfIOSStart(String bfIOSStart) {
        this.bfIOSStart = bfIOSStart;
    }

    /**
     * Returns the boxed Integer; after setCMZE(null) this returns null, so callers unboxing it to
     * int must guard for that.
     */
    public Integer getCMZE() {
        return cMZE;
    }

    public void setCMZE(Integer cMZE) {
        this.cMZE = cMZE;
    }

    public Integer getCTFS() {
        return cTFS;
    }

    public void setCTFS(Integer cTFS) {
        this.cTFS = cTFS;
    }

    @Nullable
    public String getCtxRecon() {
        return ctxRecon;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    /**
     * Returns whatever string was last set, or null if setDate was never called; no format is
     * checked here.
     */
    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Boolean getEconomic() {
        return economic;
    }

    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    public Integer getExtChgTime() {
        return extChgTime;
    }

    public void setExtChgTime(Integer extChgTime) {
        this.extChgTime = extChgTime;
    }

    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public void setGetAltCoordinates(Boolean getAltCoordinates) {
        this.getAltCoordinates = getAltCoordinates;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public void setGetAnnotations(Boolean getAnnotations) {
        this.getAnnotations = getAnnotations;
    }

    public Boolean getGetEco() {
        return getEco;
    }

    public void setGetEco(Boolean getEco) {
        this.getEco = getEco;
    }

    public Boolean getGetEcoCmp() {
        return getEcoCmp;
    }

    public void setGetEcoCmp(Boolean getEcoCmp) {
        this.getEcoCmp = getEcoCmp;
    }

    public Boolean getGetIST() {
        return getIST;
    }

    public void setGetIST(Boolean getIST) {
        this.getIST = getIST;
    }

    public Boolean getGetIV() {
        return getIV;
    }

    public void setGetIV(Boolean getIV) {
        this.getIV = getIV;
    }

    public Boolean getGetLastPass() {
        return getLastPass;
    }

    public void setGetLastPass(Boolean getLastPass) {
        this.getLastPass = getLastPass;
    }

    public Boolean getGetPT() {
        return getPT;
    }

    public void setGetPT(Boolean getPT) {
        this.getPT = getPT;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    public Boolean getGetTariff() {
        return getTariff;
    }

    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    public Boolean getIndoor() {
        return indoor;
    }

    public void setIndoor(Boolean indoor) {
        this.indoor = indoor;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public Boolean getLiveSearch() {
        return liveSearch;
    }

    public void setLiveSearch(Boolean liveSearch) {
        this.liveSearch = liveSearch;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public Integer getMaxChgTime() {
        return maxChgTime;
    }

    public void setMaxChgTime(Integer maxChgTime) {
        this.maxChgTime = maxChgTime;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public Boolean getOutFrwd() {
        return outFrwd;
    }

    public void setOutFrwd(Boolean outFrwd) {
        this.outFrwd = outFrwd;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    public void setPolySplitting(Boolean polySplitting) {
        this.polySplitting = polySplitting;
    }

    @Nullable
    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    /**
     * pt starts at STD, yet setPt accepts null without checking, after which this returns null.
     */
    public HCIPTSearchMode getPt() {
        return pt;
    }

    public void setPt(HCIPTSearchMode pt) {
        this.pt = pt;
    }

    public Boolean getRetFrwd() {
        return retFrwd;
    }

    public void setRetFrwd(Boolean retFrwd) {
        this.retFrwd = retFrwd;
    }

    @Nullable
    public HCISearchOnTripMode getSotMode() {
        return sotMode;
    }

    public void setSotMode(HCISearchOnTripMode sotMode) {
        this.sotMode = sotMode;
    }

    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * Stored as given with no parsing, so pairing it with a matching date is left to the caller.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Last accessor pair; like the others it reads and writes the field directly, with false as
     * the starting value from the initializer.
     */
    public Boolean getUshrp() {
        return ushrp;
    }

    public void setUshrp(Boolean ushrp) {
        this.ushrp = ushrp;
    }

}
