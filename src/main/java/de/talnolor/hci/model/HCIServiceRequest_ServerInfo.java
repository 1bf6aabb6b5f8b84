/*
 * Holds the options of a server-info service request as a mutable bean of @Expose fields with
 * plain getters and setters, nothing computed or checked. Most fields are boxed Boolean flags that
 * start at the value written in their @DefaultValue annotation. getProperties starts as an empty
 * list, getOperatorInfo at HCIGetOperatorInfo.NONE, and getInfotext at null. Field names begin
 * with get, so the accessors read getGetX and setGetX.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ServerInfo extends HCIServiceRequest {

    @Expose
    private List<String> getProperties = new ArrayList<String>();
    @Expose
    @DefaultValue("false")
    private Boolean getConGroups = false;
    /**
     * getEncoding, getPlanrtTS, getServerDateTime and getTimeTablePeriod default to true and every
     * other flag to false, so a fresh request has exactly those four switched on.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getEncoding = true;
    @Expose
    @DefaultValue("false")
    private Boolean getEuSpiritRegions = false;
    @Expose
    @DefaultValue("false")
    private Boolean getGroupLists = false;
    @Expose
    private String getInfotext;
    @Expose
    @DefaultValue("false")
    private Boolean getMapLayerConfig = false;
    @Expose
    @DefaultValue("NONE")
    private HCIGetOperatorInfo getOperatorInfo = HCIGetOperatorInfo.NONE;
    @Expose
    @DefaultValue("true")
    private Boolean getPlanrtTS = true;
    @Expose
    @DefaultValue("false")
    private Boolean getPoolInfo = false;
    @Expose
    @DefaultValue("false")
    private Boolean getRegions = false;
    @Expose
    @DefaultValue("true")
    private Boolean getServerDateTime = true;
    @Expose
    @DefaultValue("true")
    private Boolean getTimeTablePeriod = true;
    @Expose
    @DefaultValue("false")
    private Boolean getVersionInfo = false;

    public List<String> getGetProperties() {
        return getProperties;
    }

    public void setGetProperties(List<String> getProperties) {
        this.getProperties = getProperties;
    }

    public Boolean getGetConGroups() {
        return getConGroups;
    }

    public void setGetConGroups(Boolean getConGroups) {
        this.getConGroups = getConGroups;
    }

    public Boolean getGetEncoding() {
        return getEncoding;
    }

    public void setGetEncoding(Boolean getEncoding) {
        this.getEncoding = getEncoding;
    }

    public Boolean getGetEuSpiritRegions() {
        return getEuSpiritRegions;
    }

    public void setGetEuSpiritRegions(Boolean getEuSpiritRegions) {
        this.getEuSpiritRegions = getEuSpiritRegions;
    }

    public Boolean getGetGroupLists() {
        return getGroupLists;
    }

    public void setGetGroupLists(Boolean getGroupLists) {
        this.getGroupLists = getGroupLists;
    }

    /**
     * getInfotext has no initializer and stays null until set.
     */
    @Nullable
    public String getGetInfotext() {
        return getInfotext;
    }

    public void setGetInfotext(String getInfotext) {
        this.getInfotext = getInfotext;
    }

    public Boolean getGetMapLayerConfig() {
        return getMapLayerConfig;
    }

    public void setGetMapLayerConfig(Boolean getMapLayerConfig) {
        this.getMapLayerConfig = getMapLayerConfig;
    }

    public HCIGetOperatorInfo getGetOperatorInfo() {
        return getOperatorInfo;
    }

    public void setGetOperatorInfo(HCIGetOperatorInfo getOperatorInfo) {
        this.getOperatorInfo = getOperatorInfo;
    }

    public Boolean getGetPlanrtTS() {
        return getPlanrtTS;
    }

    public void setGetPlanrtTS(Boolean getPlanrtTS) {
        this.getPlanrtTS = getPlanrtTS;
    }

    public Boolean getGetPoolInfo() {
        return getPoolInfo;
    }

    public void setGetPoolInfo(Boolean getPoolInfo) {
        this.getPoolInfo = getPoolInfo;
    }

    public Boolean getGetRegions() {
        return getRegions;
    }

    public void setGetRegions(Boolean getRegions) {
        this.getRegions = getRegions;
    }

    public Boolean getGetServerDateTime() {
        return getServerDateTime;
    }

    public void setGetServerDateTime(Boolean getServerDateTime) {
        this.getServerDateTime = getServerDateTime;
    }

    public Boolean getGetTimeTablePeriod() {
        return getTimeTablePeriod;
    }

    public void setGetTimeTablePeriod(Boolean getTimeTablePeriod) {
        this.getTimeTablePeriod = getTimeTablePeriod;
    }

    public Boolean getGetVersionInfo() {
        return getVersionInfo;
    }

    /**
     * Like every setter here, stores the argument without a check; after null is stored, unboxing
     * getGetVersionInfo() throws NullPointerException.
     */
    public void setGetVersionInfo(Boolean getVersionInfo) {
        this.getVersionInfo = getVersionInfo;
    }

}
