package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Servicerequest MatchMe
 */
public class HCIServiceRequest_MatchMe extends HCIServiceRequest {

    /**
     * Every field starts null except the two lists, so a request built with no setter calls
     * carries only an empty jnyFltrL and an empty tracePtL.
     */
    @Expose
    private String devId;

    @Expose
    private String dir;

    @Expose
    private String jid;

    /**
     * Starts as an empty list, so getJnyFltrL never returns null unless a caller passes null to
     * the setter.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private HCILocation locEntry;

    @Expose
    private HCILocation locExit;

    @Expose
    private String search;

    @Expose
    private List<HCITracePoint> tracePtL = new ArrayList<>();

    /**
     * Field list.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the live list, not a copy, so callers can add filters in place.
        return jnyFltrL;
    }

    /**
     * Field list.
     *
     * @param jnyFltrL Values to set.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // Keeps the caller's list itself, so later changes by the caller show up in this request.
        this.jnyFltrL = jnyFltrL;
    }

    @Nullable
    public HCILocation getLocEntry() {
        // Stays null until setLocEntry is called. The same holds for locExit.
        return locEntry;
    }

    /**
     * Defines the one and only entry of the last section.
     *
     * @param locEntry
     */
    public void setLocEntry(HCILocation locEntry) {
        this.locEntry = locEntry;
    }

    @Nullable
    public HCILocation getLocExit() {
        return locExit;
    }

    /**
     * Defines the one and only exit of the last section.
     *
     * @param locExit
     */
    public void setLocExit(HCILocation locExit) {
        this.locExit = locExit;
    }

    public List<HCITracePoint> getTracePtL() {
        // Like jnyFltrL, this is the live list, which starts empty, and edits go straight into the
        // request.
        return tracePtL;
    }

    /**
     * The list of available positions to match with.
     *
     * @param tracePtL
     */
    public void setTracePtL(List<HCITracePoint> tracePtL) {
        this.tracePtL = tracePtL;
    }

    @Nullable
    public String getDevId() {
        // Null unless set. A TraceJourney request needs this and jid both set.
        return devId;
    }

    /**
     * The id of the end device.
     * This attribute is required for TraceJourney request and is ignored for all other requests.
     *
     * @param devId
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Nullable
    public String getDir() {
        return dir;
    }

    /**
     * The required forwarding direction after the section to prefer within locEntry and locExit.
     *
     * @param dir
     */
    public void setDir(String dir) {
        this.dir = dir;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    /**
     * The jid as in a former getJourneyDetails response.
     * This attribute is required for TraceJourney request and is ignored for all other requests.
     *
     * @param jid
     */
    public void setJid(String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
