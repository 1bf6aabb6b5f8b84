/*
 * Search request with the same fields as the chat-message search plus a text field. It holds
 * journey and location filter lists, an optional geo rectangle, date, time, period, receiver role
 * and ID, and a user ID. The lists start empty, and period and rcvRole start at the values their
 * @DefaultValue annotations name.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_FeedbackSearch extends HCIServiceRequest {

    /**
     * Each list begins as an empty ArrayList, and its getter hands back that same list, so callers
     * can add filters in place instead of calling the setter.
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

    /**
     * text is a free string passed through unchanged. Nothing here trims or checks it, and it
     * stays null until setText runs.
     */
    @Expose
    private String text;

    @Expose
    private String time;

    @Expose
    private String uId;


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
    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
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
