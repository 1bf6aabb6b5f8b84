/*
 * Bundles the settings of one request, extending HCIServiceRequest, into private @Expose fields
 * behind getters and setters that store and return values unchanged. himFltrL starts as an empty
 * ArrayList. The numeric and flag fields start at values equal to their @DefaultValue strings: dur
 * -1, maxNum 100, polyLineRes 0, prio 100, and both flags false. rect and the dateB, dateE, timeB
 * and timeE strings start null, and their getters are marked @Nullable.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimGeoPos extends HCIServiceRequest {
    /**
     * Returns the stored list itself, so callers can add filters in place instead of building and
     * setting a new list.
     */
    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }
    public void setHimFltrL(List<HCIHimFilter> value) {
        himFltrL = value;
    }
    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }
    public void setRect(HCIGeoRect value) {
        rect = value;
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
    /**
     * dur starts at -1 here, while HCIServiceRequest_FetcherBoard starts its dur at 0, so the two
     * classes' defaults for this field differ.
     */
    public Integer getDur() {
        return dur;
    }
    public void setDur(Integer value) {
        dur = value;
    }
    public Boolean getGetPolyLine() {
        return getPolyLine;
    }
    public void setGetPolyLine(Boolean value) {
        getPolyLine = value;
    }
    /**
     * Boxed Integer: after a setter call with null this returns null, and unboxing that to int
     * throws NullPointerException.
     */
    public Integer getMaxNum() {
        return maxNum;
    }
    public void setMaxNum(Integer value) {
        maxNum = value;
    }
    public Boolean getOnlyHimId() {
        return onlyHimId;
    }
    public void setOnlyHimId(Boolean value) {
        onlyHimId = value;
    }
    public Integer getPolyLineRes() {
        return polyLineRes;
    }
    public void setPolyLineRes(Integer value) {
        polyLineRes = value;
    }
    public Integer getPrio() {
        return prio;
    }
    public void setPrio(Integer value) {
        prio = value;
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
    private List<HCIHimFilter> himFltrL = new ArrayList<HCIHimFilter>();
    @Expose
    private HCIGeoRect rect;
    @Expose
    private String dateB;
    @Expose
    private String dateE;
    @DefaultValue("-1")
    @Expose
    private Integer dur = -1;
    @DefaultValue("false")
    @Expose
    private Boolean getPolyLine = false;
    @DefaultValue("100")
    @Expose
    private Integer maxNum = 100;
    @DefaultValue("false")
    @Expose
    private Boolean onlyHimId = false;
    @DefaultValue("0")
    @Expose
    private Integer polyLineRes = 0;
    @DefaultValue("100")
    @Expose
    private Integer prio = 100;
    @Expose
    private String timeB;
    @Expose
    private String timeE;
}
