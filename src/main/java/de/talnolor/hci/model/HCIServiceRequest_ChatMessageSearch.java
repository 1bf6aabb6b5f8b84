/*
 * Search request for chat messages, built with setters and read back through getters. It holds two
 * filter lists, an optional geo rectangle, date and time strings, a period, a receiver role and
 * ID, and a user ID. The lists start empty, and period and rcvRole start at the values their
 * @DefaultValue annotations name, so an untouched request already holds those defaults.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ChatMessageSearch extends HCIServiceRequest {

    /**
     * Both filter lists begin as empty ArrayLists, so their getters return a non-null list unless
     * a setter has stored null.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<HCILocationFilter>();

    @Expose
    private HCIGeoRect rect;

    @Expose
    private String date;

    @DefaultValue("-1")
    @Expose
    private Integer period = -1;

    @DefaultValue("U")
    @Expose
    private HCIUserRole rcvRole = HCIUserRole.U;

    @Expose
    private String rcvUId;

    @Expose
    private String time;

    @Expose
    private String uId;


    /**
     * Returns the live list, not a copy, so adding to it changes this request. setJnyFltrL
     * likewise keeps the caller's list by reference.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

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

    public HCIUserRole getRcvRole() {
        return this.rcvRole;
    }

    public void setRcvRole(HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return this.rcvUId;
    }

    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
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
