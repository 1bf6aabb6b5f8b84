/*
 * Aggregates a scoring group: scoring entries, messages and group requests held in lists, plus an
 * id, a name, an Integer icoX and two Boolean flags. The three lists start empty and both flags
 * start false, so a new instance returns none of them as null until a setter stores null. Getters
 * hand back the stored lists directly, so edits through them change this group.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIConnectionScoreGroup {

    @Expose
    private List<HCIConnectionScoring> conScoringL = new ArrayList<HCIConnectionScoring>();
    @Expose
    private String grpid;
    @Expose
    private Integer icoX;
    @Expose
    private String name;
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

    @Expose
    private List<HCIConnectionGroupRequest> requests = new ArrayList<HCIConnectionGroupRequest>();

    @DefaultValue("false")
    @Expose
    private Boolean autosend = false;

    @DefaultValue("false")
    @Expose
    private Boolean scrollable = false;

    /**
     *
     * @return
     *     The conScoringL
     */
    public List<HCIConnectionScoring> getConScoringL() {
        return conScoringL;
    }

    /**
     *
     * @param conScoringL
     *     The conScoringL
     */
    public void setConScoringL(@NonNull List<HCIConnectionScoring> conScoringL) {
        this.conScoringL = conScoringL;
    }

    /**
     *
     * @return
     *     The msgL
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     *
     * @param msgL
     *     The msgL
     */
    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    /**
     *
     * @return
     *     The requests
     */
    public List<HCIConnectionGroupRequest> getRequests() {
        // Returns the live list; adding an element to it adds a request to this group.
        return requests;
    }

    /**
     *
     * @param requests
     *     The requests
     */
    public void setRequests(List<HCIConnectionGroupRequest> requests) {
        // Unlike setConScoringL and setGrpid, setMsgL and setRequests carry no @NonNull, so a null
        // passed here is stored and later returned by the getter.
        this.requests = requests;
    }

    /**
     *
     * @return
     *     The autosend
     */
    public Boolean getAutosend() {
        return autosend;
    }

    /**
     *
     * @param autosend
     *     The autosend
     */
    public void setAutosend(Boolean autosend) {
        this.autosend = autosend;
    }

    public String getGrpid() {
        return grpid;
    }

    /**
     * 
     * @param grpid
     *     The grpid
     */
    public void setGrpid(@NonNull String grpid) {
        this.grpid = grpid;
    }

    /**
     * icoX and name have no initializer, so these getters return null until their setters run.
     */
    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * 
     * @param icoX
     *     The icoX
     */
    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    public Boolean getScrollable() {
        return scrollable;
    }

    public void setScrollable(Boolean scrollable) {
        this.scrollable = scrollable;
    }
}
