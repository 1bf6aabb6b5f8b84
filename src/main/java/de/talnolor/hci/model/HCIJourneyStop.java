/*
 * Mutable holder for one stop record: two matching groups of fields prefixed a and d, plus
 * unprefixed fields (idx, locX, type, mcp, msgL, border, isAdd, isImp). Each field has a
 * getter/setter pair that reads or writes it directly with no checks or cross-field logic, so
 * keeping a value consistent with its companion flag is left to callers. Every Boolean and four
 * Integer fields get their default twice, by field initializer and by a matching @DefaultValue
 * annotation; object, String and other Integer fields have neither and start null.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyStop {

    /**
     * aStat/dStat and aTrnCmpSX/dTrnCmpSX use the same types on both sides, and all four start
     * null.
     */
    @Expose
    private HCIJourneyStatistics aStat;
    @Expose
    private HCITrainComposition aTrnCmpSX;
    @Expose
    private HCIJourneyStatistics dStat;
    @Expose
    private HCITrainComposition dTrnCmpSX;
    @Expose
    private HCILocation mcp;
    /**
     * Starts as an empty list; getMsgL hands out this same list, so edits through it change the
     * stop.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Expose
    @DefaultValue("false")
    private Boolean aCaS = false;
    @Expose
    @DefaultValue("false")
    private Boolean aCncl = false;
    @Expose
    private String aDirFlg;
    /**
     * One of only four Integer fields with a default (aDirGeo, aTZOffset and their d
     * counterparts); the other Integer fields start null.
     */
    @Expose
    @DefaultValue("0")
    private Integer aDirGeo = 0;
    @Expose
    private String aDirTxt;
    @Expose
    @DefaultValue("false")
    private Boolean aHide = false;
    @Expose
    @Extension({"ZVV.1", "ZVV.2", "DB.R18.06.b"})
    private Integer aIconRX;
    @Expose
    private Integer aLocX;
    /**
     * aOutR and aOutS default to true, as do dInR and dInS, while every other Boolean here
     * defaults to false; the a side uses Out in these names and the d side uses In.
     */
    @Expose
    @DefaultValue("true")
    private Boolean aOutR = true;
    @Expose
    @DefaultValue("true")
    private Boolean aOutS = true;
    @Expose
    @DefaultValue("false")
    private Boolean aPlatfCh = false;
    /**
     * Two String fields with no default; nothing in this class ties their values to aPlatfCh.
     */
    @Expose
    private String aPlatfR;
    @Expose
    private String aPlatfS;
    @Expose
    private Integer aProdX;
    /**
     * Starts null; dProgType uses the same type.
     */
    @Expose
    private HCIJourneyProgType aProgType;
    /**
     * Defaults to 0, not null, so getATZOffset returns 0 for a stop nothing has written to.
     */
    @Expose
    @DefaultValue("0")
    private Integer aTZOffset = 0;
    /**
     * Times are held as Strings and never parsed in this class; aTimeR and aTimeS both start null.
     */
    @Expose
    private String aTimeR;
    @Expose
    private String aTimeS;
    @Expose
    @DefaultValue("false")
    @Extension({"SBB.8", "SBB.9"})
    private Boolean aTimeSCh = false;
    /**
     * One of three unprefixed flags (with isAdd and isImp), all defaulting to false.
     */
    @Expose
    @DefaultValue("false")
    private Boolean border = false;
    /**
     * The d fields mirror the a fields above with the same types and defaults, except that
     * dInR/dInS take the place of aOutR/aOutS.
     */
    @Expose
    @DefaultValue("false")
    private Boolean dCaS = false;
    @Expose
    @DefaultValue("false")
    private Boolean dCncl = false;
    @Expose
    private String dDirFlg;
    @Expose
    @DefaultValue("0")
    private Integer dDirGeo = 0;
    @Expose
    private String dDirTxt;
    @Expose
    @DefaultValue("false")
    private Boolean dHide = false;
    @Expose
    @Extension({"ZVV.1", "ZVV.2", "DB.R18.06.b"})
    private Integer dIconRX;
    @Expose
    @DefaultValue("true")
    private Boolean dInR = true;
    @Expose
    @DefaultValue("true")
    private Boolean dInS = true;
    @Expose
    private Integer dLocX;
    @Expose
    @DefaultValue("false")
    private Boolean dPlatfCh = false;
    @Expose
    private String dPlatfR;
    @Expose
    private String dPlatfS;
    @Expose
    private Integer dProdX;
    @Expose
    private HCIJourneyProgType dProgType;
    @Expose
    @DefaultValue("0")
    private Integer dTZOffset = 0;
    @Expose
    private String dTimeR;
    @Expose
    private String dTimeS;
    @Expose
    @DefaultValue("false")
    @Extension({"SBB.8", "SBB.9"})
    private Boolean dTimeSCh = false;
    /**
     * idx and locX are unprefixed Integers with no default, so both start null.
     */
    @Expose
    private Integer idx;
    @Expose
    @DefaultValue("false")
    private Boolean isAdd = false;
    @Expose
    @DefaultValue("false")
    private Boolean isImp = false;
    @Expose
    private Integer locX;
    /**
     * No default, so getType may return null.
     */
    @Expose
    private HCIJourneyStopType type;

    @Nullable
    public HCIJourneyStatistics getAStat() {
        return aStat;
    }

    public void setAStat(HCIJourneyStatistics aStat) {
        this.aStat = aStat;
    }

    @Nullable
    public HCITrainComposition getATrnCmpSX() {
        return aTrnCmpSX;
    }

    public void setATrnCmpSX(HCITrainComposition aTrnCmpSX) {
        this.aTrnCmpSX = aTrnCmpSX;
    }

    @Nullable
    public HCIJourneyStatistics getDStat() {
        return dStat;
    }

    public void setDStat(HCIJourneyStatistics dStat) {
        this.dStat = dStat;
    }

    @Nullable
    public HCITrainComposition getDTrnCmpSX() {
        return dTrnCmpSX;
    }

    public void setDTrnCmpSX(HCITrainComposition dTrnCmpSX) {
        this.dTrnCmpSX = dTrnCmpSX;
    }

    @Nullable
    public HCILocation getMcp() {
        return mcp;
    }

    public void setMcp(HCILocation mcp) {
        this.mcp = mcp;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public Boolean getACaS() {
        return aCaS;
    }

    /**
     * Like every setter here, this stores the argument as is, null included, replacing the
     * default.
     */
    public void setACaS(Boolean aCaS) {
        this.aCaS = aCaS;
    }

    public Boolean getACncl() {
        return aCncl;
    }

    public void setACncl(Boolean aCncl) {
        this.aCncl = aCncl;
    }

    @Nullable
    public String getADirFlg() {
        return aDirFlg;
    }

    public void setADirFlg(String aDirFlg) {
        this.aDirFlg = aDirFlg;
    }

    /**
     * Left unannotated, like the Boolean getters, because the field starts at 0.
     */
    public Integer getADirGeo() {
        return aDirGeo;
    }

    public void setADirGeo(Integer aDirGeo) {
        this.aDirGeo = aDirGeo;
    }

    @Nullable
    public String getADirTxt() {
        return aDirTxt;
    }

    public void setADirTxt(String aDirTxt) {
        this.aDirTxt = aDirTxt;
    }

    public Boolean getAHide() {
        return aHide;
    }

    public void setAHide(Boolean aHide) {
        this.aHide = aHide;
    }

    @Nullable
    public Integer getAIconRX() {
        return aIconRX;
    }

    public void setAIconRX(Integer aIconRX) {
        this.aIconRX = aIconRX;
    }

    @Nullable
    public Integer getALocX() {
        return aLocX;
    }

    public void setALocX(Integer aLocX) {
        this.aLocX = aLocX;
    }

    public Boolean getAOutR() {
        return aOutR;
    }

    public void setAOutR(Boolean aOutR) {
        this.aOutR = aOutR;
    }

    public Boolean getAOutS() {
        return aOutS;
    }

    public void setAOutS(Boolean aOutS) {
        this.aOutS = aOutS;
    }

    public Boolean getAPlatfCh() {
        return aPlatfCh;
    }

    public void setAPlatfCh(Boolean aPlatfCh) {
        this.aPlatfCh = aPlatfCh;
    }

    @Nullable
    public String getAPlatfR() {
        return aPlatfR;
    }

    public void setAPlatfR(String aPlatfR) {
        this.aPlatfR = aPlatfR;
    }

    @Nullable
    public String getAPlatfS() {
        return aPlatfS;
    }

    public void setAPlatfS(String aPlatfS) {
        this.aPlatfS = aPlatfS;
    }

    @Nullable
    public Integer getAProdX() {
        return aProdX;
    }

    public void setAProdX(Integer aProdX) {
        this.aProdX = aProdX;
    }

    @Nullable
    public HCIJourneyProgType getAProgType() {
        return aProgType;
    }

    public void setAProgType(HCIJourneyProgType aProgType) {
        this.aProgType = aProgType;
    }

    /**
     * Returns the stored offset unchanged; no conversion is applied to it or to the time strings.
     */
    public Integer getATZOffset() {
        return aTZOffset;
    }

    public void setATZOffset(Integer aTZOffset) {
        this.aTZOffset = aTZOffset;
    }

    @Nullable
    public String getATimeR() {
        return aTimeR;
    }

    public void setATimeR(String aTimeR) {
        this.aTimeR = aTimeR;
    }

    @Nullable
    public String getATimeS() {
        return aTimeS;
    }

    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    public Boolean getATimeSCh() {
        return aTimeSCh;
    }

    public void setATimeSCh(Boolean aTimeSCh) {
        this.aTimeSCh = aTimeSCh;
    }

    public Boolean getBorder() {
        return border;
    }

    public void setBorder(Boolean border) {
        this.border = border;
    }

    public Boolean getDCaS() {
        return dCaS;
    }

    public void setDCaS(Boolean dCaS) {
        this.dCaS = dCaS;
    }

    public Boolean getDCncl() {
        return dCncl;
    }

    public void setDCncl(Boolean dCncl) {
        this.dCncl = dCncl;
    }

    @Nullable
    public String getDDirFlg() {
        return dDirFlg;
    }

    public void setDDirFlg(String dDirFlg) {
        this.dDirFlg = dDirFlg;
    }

    public Integer getDDirGeo() {
        return dDirGeo;
    }

    public void setDDirGeo(Integer dDirGeo) {
        this.dDirGeo = dDirGeo;
    }

    @Nullable
    public String getDDirTxt() {
        return dDirTxt;
    }

    public void setDDirTxt(String dDirTxt) {
        this.dDirTxt = dDirTxt;
    }

    public Boolean getDHide() {
        return dHide;
    }

    public void setDHide(Boolean dHide) {
        this.dHide = dHide;
    }

    @Nullable
    public Integer getDIconRX() {
        return dIconRX;
    }

    public void setDIconRX(Integer dIconRX) {
        this.dIconRX = dIconRX;
    }

    public Boolean getDInR() {
        return dInR;
    }

    public void setDInR(Boolean dInR) {
        this.dInR = dInR;
    }

    public Boolean getDInS() {
        return dInS;
    }

    public void setDInS(Boolean dInS) {
        this.dInS = dInS;
    }

    @Nullable
    public Integer getDLocX() {
        return dLocX;
    }

    public void setDLocX(Integer dLocX) {
        this.dLocX = dLocX;
    }

    public Boolean getDPlatfCh() {
        return dPlatfCh;
    }

    public void setDPlatfCh(Boolean dPlatfCh) {
        this.dPlatfCh = dPlatfCh;
    }

    @Nullable
    public String getDPlatfR() {
        return dPlatfR;
    }

    public void setDPlatfR(String dPlatfR) {
        this.dPlatfR = dPlatfR;
    }

    @Nullable
    public String getDPlatfS() {
        return dPlatfS;
    }

    public void setDPlatfS(String dPlatfS) {
        this.dPlatfS = dPlatfS;
    }

    @Nullable
    public Integer getDProdX() {
        return dProdX;
    }

    public void setDProdX(Integer dProdX) {
        this.dProdX = dProdX;
    }

    @Nullable
    public HCIJourneyProgType getDProgType() {
        return dProgType;
    }

    public void setDProgType(HCIJourneyProgType dProgType) {
        this.dProgType = dProgType;
    }

    public Integer getDTZOffset() {
        return dTZOffset;
    }

    public void setDTZOffset(Integer dTZOffset) {
        this.dTZOffset = dTZOffset;
    }

    @Nullable
    public String getDTimeR() {
        return dTimeR;
    }

    public void setDTimeR(String dTimeR) {
        this.dTimeR = dTimeR;
    }

    @Nullable
    public String getDTimeS() {
        return dTimeS;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    public Boolean getDTimeSCh() {
        return dTimeSCh;
    }

    public void setDTimeSCh(Boolean dTimeSCh) {
        this.dTimeSCh = dTimeSCh;
    }

    @Nullable
    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    /**
     * getIsAdd and getIsImp keep the is prefix of their field names, which gives method names that
     * begin getIs.
     */
    public Boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Boolean isAdd) {
        this.isAdd = isAdd;
    }

    public Boolean getIsImp() {
        return isImp;
    }

    public void setIsImp(Boolean isImp) {
        this.isImp = isImp;
    }

    @Nullable
    public Integer getLocX() {
        return locX;
    }

    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    /**
     * The last accessor pair; like the others it neither validates nor transforms the value.
     */
    @Nullable
    public HCIJourneyStopType getType() {
        return type;
    }

    public void setType(HCIJourneyStopType type) {
        this.type = type;
    }

}
