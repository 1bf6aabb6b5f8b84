package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocGeoReach extends HCIServiceRequest {

    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    /**
     * Start location to calculate reachability area.
     */
    @Expose
    private HCILocation loc;
    /**
     * Booking destination restriction only supported by HAPAG. Normally all flights reachable within given duration, but if this option is activated, the destination must have an available flight that is reachable before destination is chosen. In that case, all such available flights will be returned. This means that there can be multiple best flights.
     */
    @DefaultValue("false")
    @Expose
    @Extension("HAPAG.1")
    private Boolean bookingRestriction = false;
    /**
     * Date for reachability (optional, default: today).
     */
    @Expose
    private String date;
    /**
     * Filter way to reached locations (false: only return way to reached location, otherwise return detailed leg list to trip/transfer start (default)).
     */
    @DefaultValue("false")
    @Expose
    private Boolean filterEndWalks = false;
    /**
     * Search forward or backward from start. Forward means e.g. for flight reachability, only flight reachable locations are returned. Otherwise only flight start locations are returned. Forward is the default.
     */
    @DefaultValue("true")
    @Expose
    private Boolean frwd = true;
    /**
     * Return a line map with all polygons representing reachability depending on defined maxDur steps.
     */
    @DefaultValue("false")
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private Boolean getMapLayer = false;
    /**
     * Maximum number of change overs (applicable only for public transport).
     */
    @DefaultValue("1")
    @Expose
    private Integer maxChg = 1;
    /**
     * Maximum duration (default: 60)
     */
    @DefaultValue("60")
    @Expose
    private Integer maxDur = 60;
    /**
     * Mode used for reachability.
     */
    @DefaultValue("PT")
    @Expose
    @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
    private HCIReachabilityMode mode = HCIReachabilityMode.PT;
    /**
     * Normally all bookable flights reachable within given travel time are returned, but if this option is activated, only with the selected office bookable flights are shown. (Example "75637903") This is done by simply adding a special '9999999!..!'-VIA with the given ExtId to avoid any filtering of flights (see IGNORE_BOOKING_RELEATED_PARAMTERS).
     */
    @Expose
    @Extension("HAPAG.1")
    private String officeGeoUnit;
    /**
     * MapPeriodicGeoPos".
     */
    @DefaultValue("0")
    @Expose
    private Integer period = 0;
    @Expose
    private String time;

    
    public List<HCIGisFilter> getGisFltrL() {
        // gisFltrL and jnyFltrL start as empty lists; their setters keep the caller's reference,
        // and a null passed in is returned as null.
        return gisFltrL;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    
    /**
     * NonNull. Restrict result to journeys that match given filter.
     */
    
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    
    /**
     * NonNull. Start location to calculate reachability area.
     */
    
    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    
    /**
     * Booking destination restriction only supported by HAPAG. Normally all flights reachable within given duration, but if this option is activated, the destination must have an available flight that is reachable before destination is chosen. In that case, all such available flights will be returned. This means that there can be multiple best flights.
     */
    public Boolean getBookingRestriction() {
        return bookingRestriction;
    }

    public void setBookingRestriction(Boolean bookingRestriction) {
        this.bookingRestriction = bookingRestriction;
    }

    
    /**
     * Date for reachability (optional, default: today).
     */
    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    
    /**
     * Filter way to reached locations (false: only return way to reached location, otherwise return detailed leg list to trip/transfer start (default)).
     */
    public Boolean getFilterEndWalks() {
        return filterEndWalks;
    }

    public void setFilterEndWalks(Boolean filterEndWalks) {
        // Per the field comment, false returns only the way to each reached location instead of
        // the detailed leg list.
        this.filterEndWalks = filterEndWalks;
    }

    
    /**
     * Search forward or backward from start. Forward means e.g. for flight reachability, only flight reachable locations are returned. Otherwise only flight start locations are returned. Forward is the default.
     */
    public Boolean getFrwd() {
        return frwd;
    }

    public void setFrwd(Boolean frwd) {
        // True searches forward from loc and false searches backward; in the flight case the field
        // comment says backward returns only start locations.
        this.frwd = frwd;
    }

    
    /**
     * Return a line map with all polygons representing reachability depending on defined maxDur steps.
     */
    public Boolean getGetMapLayer() {
        return getMapLayer;
    }

    public void setGetMapLayer(Boolean getMapLayer) {
        this.getMapLayer = getMapLayer;
    }

    
    /**
     * Maximum number of change overs (applicable only for public transport).
     */
    public Integer getMaxChg() {
        return maxChg;
    }

    public void setMaxChg(Integer maxChg) {
        // maxChg counts change-overs and, per the field comment, applies only to public transport.
        // It is boxed, so a null makes unboxing the getter result throw.
        this.maxChg = maxChg;
    }

    
    /**
     * Maximum duration (default: 60)
     */
    public Integer getMaxDur() {
        return maxDur;
    }

    public void setMaxDur(Integer maxDur) {
        // The getMapLayer polygons step by maxDur, per the field comment. Nothing here checks its
        // range, and a null makes unboxing the getter result throw.
        this.maxDur = maxDur;
    }

    
    /**
     * Mode used for reachability.
     */
    public HCIReachabilityMode getMode() {
        return mode;
    }

    public void setMode(HCIReachabilityMode mode) {
        // mode and getMapLayer carry the VAO @Extension tags, while bookingRestriction and
        // officeGeoUnit carry HAPAG.1.
        this.mode = mode;
    }

    
    /**
     * Normally all bookable flights reachable within given travel time are returned, but if this option is activated, only with the selected office bookable flights are shown. (Example "75637903") This is done by simply adding a special '9999999!..!'-VIA with the given ExtId to avoid any filtering of flights (see IGNORE_BOOKING_RELEATED_PARAMTERS).
     */
    @Nullable
    public String getOfficeGeoUnit() {
        return officeGeoUnit;
    }

    public void setOfficeGeoUnit(String officeGeoUnit) {
        // Per the field comment, the value is an ExtId such as "75637903" that is added as a
        // special via; it stays null when unset.
        this.officeGeoUnit = officeGeoUnit;
    }

    
    /**
     * MapPeriodicGeoPos".
     */
    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        // period starts at 0 here, unlike -1 in the other requests of this package; keep the
        // initializer and @DefaultValue equal.
        this.period = period;
    }

    
    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
