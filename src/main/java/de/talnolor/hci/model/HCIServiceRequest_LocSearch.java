package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocSearch extends HCIServiceRequest {

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    /**
     * Maximum number of locations to report.
     */
    @DefaultValue("-1")
    @Expose
    private Integer maxLoc = -1;
    /**
     * Get POIs (Points of Interest) (public features that are no public transit). For each POI there is a lid that can be sent back in later service calls.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getPOIs = false;
    /**
     * Get public transport stops where locations can be boarded.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getStops = false;

    
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        // Stores the given list itself; null makes getLocFltrL return null instead of an empty
        // list.
        this.locFltrL = locFltrL;
    }

    
    /**
     * Get POIs (Points of Interest) (public features that are no public transit). For each POI there is a lid that can be sent back in later service calls.
     */
    public Boolean getGetPOIs() {
        return getPOIs;
    }

    public void setGetPOIs(Boolean getPOIs) {
        this.getPOIs = getPOIs;
    }

    
    /**
     * Get public transport stops where locations can be boarded.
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
        this.maxLoc = maxLoc;
    }


}
