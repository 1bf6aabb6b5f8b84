/*
 * Describes one configuration group as a mutable bean: a list of journey filters, an integer id, a
 * set of Boolean flags and two free-form strings, each with a direct getter and setter. Every
 * field carries the same pair of @Extension tags, and each field with an initializer also has a
 * matching @DefaultValue. A fresh instance has all flags false, id -1 and an empty filter list,
 * while trainDelays and trainNameMode stay null until set. Nothing validates values or ties fields
 * together, so any combination of flags can be stored.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIRequestConfigGroup {
    /**
     * Starts as an empty ArrayList owned by this group, and getJnyFltrL() returns that list
     * itself, so filters added through it land here without a setter call.
     */
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean details = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean historical = false;
    @DefaultValue("-1")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Integer id = -1;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean realTrainname = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean realtime = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean reqJourneyDetails = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean reqJourneyMatch = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean reqStationBoard = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean show = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean showConst = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean showDist = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean showDowntime = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean showForeignTrains = false;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String trainDelays;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String trainNameMode;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean trainname = false;

    /**
     * Relies on the field initializers alone, so each new group gets its own empty filter list
     * rather than a shared one.
     */
    public HCIRequestConfigGroup() {
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    /**
     * Stores the given list reference as is; passing null means getJnyFltrL() then returns null.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Like every flag getter here, this returns the boxed Boolean. It is false on a new group but
     * can be null after setDetails(null), so callers that unbox it should allow for that.
     */
    public Boolean getDetails() {
        return this.details;
    }

    public void setDetails(Boolean details) {
        this.details = details;
    }

    public Boolean getHistorical() {
        return this.historical;
    }

    public void setHistorical(Boolean historical) {
        this.historical = historical;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Accepts any Integer, including null or a negative value other than -1, because no range
     * check is made.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getRealTrainname() {
        return this.realTrainname;
    }

    public void setRealTrainname(Boolean realTrainname) {
        this.realTrainname = realTrainname;
    }

    public Boolean getRealtime() {
        return this.realtime;
    }

    public void setRealtime(Boolean realtime) {
        this.realtime = realtime;
    }

    public Boolean getReqJourneyDetails() {
        return this.reqJourneyDetails;
    }

    public void setReqJourneyDetails(Boolean reqJourneyDetails) {
        this.reqJourneyDetails = reqJourneyDetails;
    }

    public Boolean getReqJourneyMatch() {
        return this.reqJourneyMatch;
    }

    public void setReqJourneyMatch(Boolean reqJourneyMatch) {
        this.reqJourneyMatch = reqJourneyMatch;
    }

    public Boolean getReqStationBoard() {
        return this.reqStationBoard;
    }

    public void setReqStationBoard(Boolean reqStationBoard) {
        this.reqStationBoard = reqStationBoard;
    }

    public Boolean getShow() {
        return this.show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Boolean getShowConst() {
        return this.showConst;
    }

    public void setShowConst(Boolean showConst) {
        this.showConst = showConst;
    }

    public Boolean getShowDist() {
        return this.showDist;
    }

    public void setShowDist(Boolean showDist) {
        this.showDist = showDist;
    }

    public Boolean getShowDowntime() {
        return this.showDowntime;
    }

    public void setShowDowntime(Boolean showDowntime) {
        this.showDowntime = showDowntime;
    }

    public Boolean getShowForeignTrains() {
        return this.showForeignTrains;
    }

    public void setShowForeignTrains(Boolean showForeignTrains) {
        this.showForeignTrains = showForeignTrains;
    }

    /**
     * Returns the stored string unchanged; no parsing or normalising happens in this class.
     */
    public
    @Nullable
    String getTrainDelays() {
        return this.trainDelays;
    }

    public void setTrainDelays(String trainDelays) {
        this.trainDelays = trainDelays;
    }

    public
    @Nullable
    String getTrainNameMode() {
        return this.trainNameMode;
    }

    public void setTrainNameMode(String trainNameMode) {
        this.trainNameMode = trainNameMode;
    }

    public Boolean getTrainname() {
        return this.trainname;
    }

    public void setTrainname(Boolean trainname) {
        this.trainname = trainname;
    }
}
