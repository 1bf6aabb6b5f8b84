package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Service request for searching ratings.
 */
public class HCIServiceRequest_RatingSearch extends HCIServiceRequest {

    /**
     * Both lists start empty, fullObjects starts false and period starts -1. All other fields stay
     * null until set.
     */
    @Expose
    private String date;

    @DefaultValue("false")
    @Expose
    private Boolean fullObjects = false;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    /**
     * With the -1 default, the setPeriod doc means a new request searches the default period.
     * Setting 0 narrows the search to today.
     */
    @DefaultValue("-1")
    @Expose
    private Integer period = -1;

    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIRatingKey rKey;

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
        // Stores the caller's list by reference, not as a copy. The same applies to setLocFltrL.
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
     * Date
     * May define an interval of onsiteDate or empty for no limitation.
     * Format is YYYYMMDD or YYYYMMDD_YYMMDD or empty string for the period default starting with
     * today.
     *
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    public Boolean getFullObjects() {
        return fullObjects;
    }

    /**
     * Defines whether the call expected all fields.
     *
     * @param fullObjects
     */
    public void setFullObjects(Boolean fullObjects) {
        this.fullObjects = fullObjects;
    }

    public Integer getPeriod() {
        // -1 unless changed. A null passed to setPeriod replaces it.
        return period;
    }

    /**
     * Defines the period to search within. If negative, the default period (e.g. one week) is
     * expected.
     * If zero, then today is used instead.
     *
     * @param period
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }

    @Nullable
    public HCIRatingKey getRKey() {
        // Null until setRKey is called.
        return rKey;
    }

    /**
     * Restricts the search results to only ratings with particular values.
     *
     * @param rKey
     */
    public void setRKey(HCIRatingKey rKey) {
        this.rKey = rKey;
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

    /**
     * Defines the ids to seach for.
     * Empty string for no filter.
     */
    @Nullable
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
