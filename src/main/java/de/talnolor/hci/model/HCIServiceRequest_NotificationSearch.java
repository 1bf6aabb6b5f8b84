package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Service request for searching notifications.
 */
public class HCIServiceRequest_NotificationSearch extends HCIServiceRequest {

    /**
     * Both lists start empty, and period and rcvRole start at their declared defaults. All other
     * fields stay null until set.
     */
    @Expose
    private String date;

    @Expose
    private String event;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    @DefaultValue("-1")
    @Expose
    private Integer period = -1;

    @Expose
    private HCIGeoRect rect;

    @Expose
    private String rcvUId;

    /**
     * "U" names the same HCIUserRole constant the field starts with. Keep the annotation and the
     * initializer in step.
     */
    @DefaultValue("U")
    @Expose
    private HCIUserRole rcvRole = HCIUserRole.U;

    @Expose
    private String time;

    @Expose
    private String uId;

    /**
     * Field list.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the live list, so edits by the caller change the request.
        return jnyFltrL;
    }

    /**
     * Field list.
     *
     * @param jnyFltrL Values to set.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // Stores a reference to the caller's list, not a copy. The same applies to setLocFltrL.
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Field list.
     */
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    /**
     * Field list.
     *
     * @param locFltrL Values to set.
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    /**
     * Defines the region of interest to search within
     *
     * @param rect
     */
    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * May define an interval of onsiteDate or empty for no limitation.
     * Format is YYYYMMDD or YYYYMMDD_YYMMDD or empty string for the period default
     * starting with today.
     *
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getEvent() {
        return event;
    }

    /**
     * Defines a filter to limit the search to particular notification events.
     *
     * @param event
     */
    public void setEvent(String event) {
        this.event = event;
    }

    public Integer getPeriod() {
        // -1 until changed. The setter accepts any Integer, including null, and that replaces the
        // default.
        return period;
    }

    /**
     * Period
     *
     * @param period
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    /**
     * Defines which type of receivers to search for.
     *
     * @param rcvRole
     */
    public void setRcvRole(HCIUserRole rcvRole) {
        // A null argument replaces the default role U, and getRcvRole then returns null.
        this.rcvRole = rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    /**
     * Defines the receiver identifier to search for.
     *
     * @param rcvUId
     */
    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * Defines an interval of onsiteTime or empty for no limitation.
     * Format is hhmmss or hhmmss_hhmmss or empty string for the full day.
     *
     * @param time
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Nullable
    public String getUId() {
        return uId;
    }

    /**
     * Defines the sender ids to seach for.
     * Empty string for no filter.
     *
     * @param uId
     */
    public void setUId(String uId) {
        this.uId = uId;
    }
}
