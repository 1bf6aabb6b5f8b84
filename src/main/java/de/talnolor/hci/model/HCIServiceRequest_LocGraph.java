package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocGraph extends HCIServiceRequest {

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCILocation> locL = new ArrayList<>();
    /**
     * Look for equivalent stops.
     */
    @DefaultValue("false")
    @Expose
    private Boolean findAequivalent = false;
    /**
     * dTmlX and aTmlX in Journey is general departure and arrival for JnyL, dTmlX and aTmlX in connReduL is departure and arrival for main Journey and with buColX, aTmlX, dTmlX it's the info for the section.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getInAndOut = true;
    /**
     * Get passing points. Side effect is that for each neighbour station four more passing points are returned. For each direction equivalent stations.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getPasslist = false;
    /**
     * Gets buDepC for the connection which describes start bus stop. With frqC for each journey the real length is given, like 4 for every four hours, 120 for every two hours, every hour is 60.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getProductStartEndInfo = true;
    @DefaultValue("RT_GRAPH")
    @Expose
    private HCILocGraphType type = HCILocGraphType.RT_GRAPH;
    @Expose
    private String date;

    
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
     * NonNull. Set List of {{location:Location}} objects.
     */
    
    public List<HCILocation> getLocL() {
        return locL;
    }

    public void setLocL(@NonNull List<HCILocation> locL) {
        // locL starts empty and is marked @NonNull; the list is kept by reference, not copied.
        this.locL = locL;
    }

    
    @Nullable
    public String getDate() {
        // date stays null until set; this request has no time field.
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    
    /**
     * Look for equivalent stops.
     */
    public Boolean getFindAequivalent() {
        return findAequivalent;
    }

    public void setFindAequivalent(Boolean findAequivalent) {
        this.findAequivalent = findAequivalent;
    }

    
    /**
     * dTmlX and aTmlX in Journey is general departure and arrival for JnyL, dTmlX and aTmlX in connReduL is departure and arrival for main Journey and with buColX, aTmlX, dTmlX it's the info for the section.
     */
    public Boolean getGetInAndOut() {
        return getInAndOut;
    }

    public void setGetInAndOut(Boolean getInAndOut) {
        this.getInAndOut = getInAndOut;
    }

    
    /**
     * Get passing points. Side effect is that for each neighbour station four more passing points are returned. For each direction equivalent stations.
     */
    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist) {
        // Per the field comment, true adds four passing points for each neighbour station, so
        // responses grow with the number of neighbours.
        this.getPasslist = getPasslist;
    }

    
    /**
     * Gets buDepC for the connection which describes start bus stop. With frqC for each journey the real length is given, like 4 for every four hours, 120 for every two hours, every hour is 60.
     */
    public Boolean getGetProductStartEndInfo() {
        return getProductStartEndInfo;
    }

    public void setGetProductStartEndInfo(Boolean getProductStartEndInfo) {
        this.getProductStartEndInfo = getProductStartEndInfo;
    }

    
    public HCILocGraphType getType() {
        return type;
    }

    public void setType(HCILocGraphType type) {
        // A null type is stored as given. The RT_GRAPH initializer and its @DefaultValue must
        // change together.
        this.type = type;
    }


}
