/*
 * Gathers the settings of one request, extending HCIServiceRequest, into private @Expose fields
 * reached through getters and setters that store values unchanged. The two HCILocation fields, the
 * eight String fields, minPrio and maxPrio start null, and their getters are marked @Nullable.
 * himFltrL starts as an empty ArrayList. getPolyline, maxNum, mode, onlyHimId and onlyToday start
 * at values equal to their @DefaultValue strings. Four fields carry @Extension tags: getPolyline
 * with a four-tag list, and maxPrio, minPrio and mode with one shared tag.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimSearch extends HCIServiceRequest {
    @Nullable
    public HCILocation getDirLoc() {
        return dirLoc;
    }
    public void setDirLoc(HCILocation value) {
        dirLoc = value;
    }
    /**
     * Returns the live list, which callers fill in place; after setHimFltrL(null) the field stays
     * null.
     */
    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }
    public void setHimFltrL(List<HCIHimFilter> value) {
        himFltrL = value;
    }
    @Nullable
    public HCILocation getStLoc() {
        return stLoc;
    }
    public void setStLoc(HCILocation value) {
        stLoc = value;
    }
    @Nullable
    public String getComp() {
        return comp;
    }
    public void setComp(String value) {
        comp = value;
    }
    @Nullable
    public String getDailyB() {
        return dailyB;
    }
    public void setDailyB(String value) {
        dailyB = value;
    }
    @Nullable
    public String getDailyE() {
        return dailyE;
    }
    public void setDailyE(String value) {
        dailyE = value;
    }
    @Nullable
    public String getDateB() {
        return dateB;
    }
    public void setDateB(String value) {
        dateB = value;
    }
    @Nullable
    public String getDateE() {
        return dateE;
    }
    public void setDateE(String value) {
        dateE = value;
    }
    @Nullable
    public String getDept() {
        return dept;
    }
    public void setDept(String value) {
        dept = value;
    }
    public Boolean getGetPolyline() {
        return getPolyline;
    }
    public void setGetPolyline(Boolean value) {
        getPolyline = value;
    }
    public Integer getMaxNum() {
        return maxNum;
    }
    public void setMaxNum(Integer value) {
        maxNum = value;
    }
    /**
     * minPrio and maxPrio are independent Integers: nothing here compares them, so a minPrio above
     * maxPrio is stored as given.
     */
    @Nullable
    public Integer getMaxPrio() {
        return maxPrio;
    }
    public void setMaxPrio(Integer value) {
        maxPrio = value;
    }
    @Nullable
    public Integer getMinPrio() {
        return minPrio;
    }
    public void setMinPrio(Integer value) {
        minPrio = value;
    }
    public HCIHimSearchMode getMode() {
        return mode;
    }
    public void setMode(HCIHimSearchMode value) {
        mode = value;
    }
    public Boolean getOnlyHimId() {
        return onlyHimId;
    }
    public void setOnlyHimId(Boolean value) {
        onlyHimId = value;
    }
    /**
     * onlyToday is stored independently of dateB and dateE; setting it together with both dates is
     * not rejected here.
     */
    public Boolean getOnlyToday() {
        return onlyToday;
    }
    public void setOnlyToday(Boolean value) {
        onlyToday = value;
    }
    @Nullable
    public String getTimeB() {
        return timeB;
    }
    public void setTimeB(String value) {
        timeB = value;
    }
    @Nullable
    public String getTimeE() {
        return timeE;
    }
    public void setTimeE(String value) {
        timeE = value;
    }

    @Expose
    private HCILocation dirLoc;
    @Expose
    private List<HCIHimFilter> himFltrL = new ArrayList<HCIHimFilter>();
    @Expose
    private HCILocation stLoc;
    @Expose
    private String comp;
    @Expose
    private String dailyB;
    @Expose
    private String dailyE;
    @Expose
    private String dateB;
    @Expose
    private String dateE;
    @Expose
    private String dept;
    /**
     * getPolyline is spelled with a lowercase l here, as in HCIServiceRequest_GisRoute, while the
     * HimDetails and HimGeoPos requests spell it getPolyLine; the accessor names follow each
     * spelling.
     */
    @DefaultValue("false")
    @Expose
    @Extension({"SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Boolean getPolyline = false;
    /**
     * maxNum starts at 100, the same default that HCIServiceRequest_HimGeoPos gives its maxNum.
     */
    @DefaultValue("100")
    @Expose
    private Integer maxNum = 100;
    @Expose
    @Extension("DB.R18.04.b")
    private Integer maxPrio;
    @Expose
    @Extension("DB.R18.04.b")
    private Integer minPrio;
    @DefaultValue("NOMATCH")
    @Expose
    @Extension("DB.R18.04.b")
    private HCIHimSearchMode mode = HCIHimSearchMode.NOMATCH;
    @DefaultValue("false")
    @Expose
    private Boolean onlyHimId = false;
    @DefaultValue("false")
    @Expose
    private Boolean onlyToday = false;
    @Expose
    private String timeB;
    @Expose
    private String timeE;
}
