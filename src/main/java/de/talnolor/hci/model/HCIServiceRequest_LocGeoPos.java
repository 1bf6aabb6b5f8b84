package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Map-area request for stops and POIs. getPOIs and getStops both start true here, unlike
 * LocSearch, where both start false.
 */
public class HCIServiceRequest_LocGeoPos extends HCIServiceRequest {

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    /**
     * Bounding rectangle as geographic box.
     */
    @Expose
    private HCIGeoRect rect;
    /**
     * Bounding rectangle as geographic polygon (with three or more sides).
     */
    @Expose
    private HCIGeoRing ring;
    /**
     * Get timetable events for the POIs. Note, that this request paramater only works together with a "date" /"time" request inputs of one or multiple single days or of an interval o0 maximally several days. Not otherwise. Server will an technical error response for many other cases.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getEvents = false;
    /**
     * Get POIs (Points of Interest) within the bounding rectangle.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getPOIs = true;
    /**
     * Get public transport stops within the bounding rectangle.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getStops = true;
    /**
     * Maximum number of locations to report.
     */
    @DefaultValue("1000")
    @Expose
    private Integer maxLoc = 1000;
    /**
     * See MapPeriodicGeoPos.
     */
    @DefaultValue("-1")
    @Expose
    private Integer period = -1;
    /**
     * Can be used to specify the map zoom level, if that differs from the default one. If this also affects the map size of the client, it is not part of the service, but of the client instead.
     */
    @DefaultValue("-1")
    @Expose
    private Integer zoom = -1;
    /**
     * Center of map (optional).
     */
    @Expose
    private HCICoord centerCrd;
    @Expose
    private String date;
    /**
     * Leerer Zeitstring, falls keine genauere Angabe gemacht werden kann, z.B. wenn Route für heute die aktuelle Uhrzeit
     */
    @Expose
    private String time;

    /**
     * Center of map (optional).
     */
    @Nullable
    public HCICoord getCenterCrd() {
        return centerCrd;
    }

    public void setCenterCrd(HCICoord centerCrd) {
        // The optional centre is independent of rect and ring; nothing here ties them together or
        // makes rect and ring exclusive.
        this.centerCrd = centerCrd;
    }

    /**
     * NonNull. Restrict result to locations matching given filter.
     */

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        // Stores the caller's list itself; passing null makes getLocFltrL return null instead of
        // an empty list.
        this.locFltrL = locFltrL;
    }

    /**
     * Bounding rectangle as geographic box.
     */
    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    /**
     * Bounding rectangle as geographic polygon (with three or more sides).
     */
    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }


    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Get timetable events for the POIs. Note, that this request paramater only works together with a "date" /"time" request inputs of one or multiple single days or of an interval o0 maximally several days. Not otherwise. Server will an technical error response for many other cases.
     */
    public Boolean getGetEvents() {
        return getEvents;
    }

    public void setGetEvents(Boolean getEvents) {
        // Per the field comment, true works only when date and time cover single days or an
        // interval of at most several days. Set date and time to such a range before enabling it,
        // or the server answers with a technical error.
        this.getEvents = getEvents;
    }


    /**
     * Get POIs (Points of Interest) within the bounding rectangle.
     */
    public Boolean getGetPOIs() {
        return getPOIs;
    }

    public void setGetPOIs(Boolean getPOIs) {
        this.getPOIs = getPOIs;
    }


    /**
     * Get public transport stops within the bounding rectangle.
     */
    public Boolean getGetStops() {
        return getStops;
    }

    public void setGetStops(Boolean getStops) {
        this.getStops = getStops;
    }


    /**
     * Maximum number of locations to report.
     */
    public Integer getMaxLoc() {
        return maxLoc;
    }

    public void setMaxLoc(Integer maxLoc) {
        // Starts at 1000 here, unlike -1 in LocSearch. There is no range check, so zero or
        // negative values are stored as given, and a null makes unboxing the getter result throw.
        this.maxLoc = maxLoc;
    }


    /**
     * See MapPeriodicGeoPos.
     */
    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }


    /**
     * Leerer Zeitstring, falls keine genauere Angabe gemacht werden kann, z.B. wenn Route für heute die aktuelle Uhrzeit
     */
    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // The field comment allows an empty time string when no more precise time is known, so an
        // empty string and null are distinct states.
        this.time = time;
    }


    /**
     * Can be used to specify the map zoom level, if that differs from the default one. If this also affects the map size of the client, it is not part of the service, but of the client instead.
     */
    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        // zoom and period start at -1, matching their @DefaultValue; change the initializer and
        // the annotation together.
        this.zoom = zoom;
    }


}
