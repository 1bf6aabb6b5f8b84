/*
 * Search request over check-in locations, with a location filter list, an optional geo rectangle,
 * date, time and user ID, a checkIn flag and a period. Getters and setters read and write the
 * fields directly. Each initialized default matches its @DefaultValue annotation.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_CheckInLocationSearch extends HCIServiceRequest {

    /**
     * locFltrL starts as an empty ArrayList. getLocFltrL returns that live list, and setLocFltrL
     * keeps the caller's list by reference instead of copying it.
     */
    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<HCILocationFilter>();

    @Expose
    private HCIGeoRect rect;

    /**
     * checkIn starts true here, unlike the store requests, where it starts null. setCheckIn takes
     * a boxed Boolean and also accepts null.
     */
    @DefaultValue("true")
    @Expose
    private Boolean checkIn = true;

    @Expose
    private String date;

    @DefaultValue("-1")
    @Expose
    private Integer period = -1;

    @Expose
    private String time;

    @Expose
    private String uId;


    public List<HCILocationFilter> getLocFltrL() {
        return this.locFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return this.rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    public Boolean getCheckIn() {
        return this.checkIn;
    }

    public void setCheckIn(Boolean checkIn) {
        this.checkIn = checkIn;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getPeriod() {
        return this.period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    @Nullable
    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Nullable
    public String getUId() {
        return this.uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

}
