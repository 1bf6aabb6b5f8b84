/*
 * Carries request configuration as a mutable bean whose getters and setters read and write the
 * fields directly. A fresh instance has annoCtx 0, baimInfo false, polyEnc GPA, rtMode
 * SERVER_DEFAULT and system H, each matching its @DefaultValue text, plus an empty cfgGrpL list.
 * The remaining strings stay null until set, hence the @Nullable getters. Several fields carry
 * @Extension tags, but nothing in this class reads them, so every field can be set regardless of
 * its tags.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIRequestConfig {
    /**
     * Defaults to 0, not null, so getAnnoCtx() yields 0 on an untouched instance; setAnnoCtx(null)
     * would replace that with null.
     */
    @DefaultValue("0")
    @Expose
    private Integer annoCtx = 0;
    @DefaultValue("false")
    @Expose
    private Boolean baimInfo = false;
    /**
     * This object owns the initial list, and getCfgGrpL() hands out that same list, so adding
     * groups to the returned list changes this config directly.
     */
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private List<HCIRequestConfigGroup> cfgGrpL = new ArrayList<>();
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String cfgHash;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String cfgString;
    @Expose
    private String crdSys;
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private String fareAuthorityID;
    @Expose
    private String layer;
    @DefaultValue("GPA")
    @Expose
    private HCIPolylineEncoding polyEnc = HCIPolylineEncoding.GPA;
    @DefaultValue("SERVER_DEFAULT")
    @Expose
    private HCIRTMode rtMode = HCIRTMode.SERVER_DEFAULT;
    @DefaultValue("H")
    @Expose
    private HCISystemType system = HCISystemType.H;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String validDate;

    public HCIRequestConfig() {
    }

    public List<HCIRequestConfigGroup> getCfgGrpL() {
        return this.cfgGrpL;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up here too.
     */
    public void setCfgGrpL(List<HCIRequestConfigGroup> cfgGrpL) {
        this.cfgGrpL = cfgGrpL;
    }

    public Integer getAnnoCtx() {
        return this.annoCtx;
    }

    public void setAnnoCtx(Integer annoCtx) {
        this.annoCtx = annoCtx;
    }

    public Boolean getBaimInfo() {
        return this.baimInfo;
    }

    public void setBaimInfo(Boolean baimInfo) {
        this.baimInfo = baimInfo;
    }

    public
    @Nullable
    String getCfgHash() {
        return this.cfgHash;
    }

    public void setCfgHash(String cfgHash) {
        this.cfgHash = cfgHash;
    }

    public
    @Nullable
    String getCfgString() {
        return this.cfgString;
    }

    public void setCfgString(String cfgString) {
        this.cfgString = cfgString;
    }

    public
    @Nullable
    String getCrdSys() {
        return this.crdSys;
    }

    public void setCrdSys(String crdSys) {
        this.crdSys = crdSys;
    }

    public
    @Nullable
    String getFareAuthorityID() {
        return this.fareAuthorityID;
    }

    public void setFareAuthorityID(String fareAuthorityID) {
        this.fareAuthorityID = fareAuthorityID;
    }

    public
    @Nullable
    String getLayer() {
        return this.layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public HCIPolylineEncoding getPolyEnc() {
        return this.polyEnc;
    }

    public void setPolyEnc(HCIPolylineEncoding polyEnc) {
        this.polyEnc = polyEnc;
    }

    public HCIRTMode getRtMode() {
        return this.rtMode;
    }

    public void setRtMode(HCIRTMode rtMode) {
        this.rtMode = rtMode;
    }

    public HCISystemType getSystem() {
        return this.system;
    }

    public void setSystem(HCISystemType system) {
        this.system = system;
    }

    public
    @Nullable
    String getValidDate() {
        return this.validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
