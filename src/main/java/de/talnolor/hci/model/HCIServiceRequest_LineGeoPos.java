package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters for the LineGeoPos service. No method here checks or copies its argument, so
 * the rules below are for callers to keep.
 */
public class HCIServiceRequest_LineGeoPos extends HCIServiceRequest {

    /**
     * jnyFltrL and locFltrL start as empty lists, so their getters return a list unless a setter
     * was given null.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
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
    @Expose
    private String date;
    @DefaultValue("-1")
    @Expose
    private Integer period = -1;
    @Expose
    private String time;
    /**
     * Can be used to specify the map zoom level, if that differs from the default one. If this also affects the map size of the client, it is not part of the service, but of the client instead.
     */
    @DefaultValue("-1")
    @Expose
    private Integer zoom = -1;

    
    /**
     * NonNull. Restrict result to journeys that match given filter.
     */
    
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // Stores the caller's list itself, not a copy, so later changes by the caller show up in
        // this request.
        this.jnyFltrL = jnyFltrL;
    }

    
    /**
     * NonNull. Restrict result to locations matching given filter.
     */
    
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    
    /**
     * Bounding rectangle as geographic box.
     */
    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    /**
     * rect and ring are both optional and start null; nothing here stops both being set at once.
     */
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

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    
    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    
    /**
     * Can be used to specify the map zoom level, if that differs from the default one. If this also affects the map size of the client, it is not part of the service, but of the client instead.
     */
    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }


}
