/*
 * Request for a board query around a location. It holds the location, an optional direction
 * location, a journey ID, an aTimeS string, date fields, a journey filter list and several limits
 * and flags. Every Integer and Boolean field starts at the value its @DefaultValue annotation
 * names, so a caller only sets what differs. loc, jid and aTimeS have no default and stay null
 * until set.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_FeederBoard extends HCIServiceRequest {

    /**
     * jnyFltrL starts as an empty ArrayList, and getJnyFltrL returns it live, so filters can be
     * appended in place.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Expose
    private HCILocation dirLoc;

    @Expose
    private HCILocation loc;

    @Expose
    private String date;

    @Expose
    private String jid;

    @Expose
    private String aTimeS;

    /**
     * Defaults are dur 0, minDur -1, getPasslist true, maxJny 50, per false and stbFltrEquiv
     * false. Each initializer repeats its annotation string, so edit both together.
     */
    @DefaultValue("0")
    @Expose
    private Integer dur = 0;

    @Expose
    private String dateE;

    @DefaultValue("-1")
    @Expose
    private Integer minDur = -1;

    @Expose
    private String dateB;

    @DefaultValue("true")
    @Expose
    private Boolean getPasslist = true;

    @DefaultValue("50")
    @Expose
    private Integer maxJny = 50;

    @DefaultValue("false")
    @Expose
    private Boolean per = false;

    @DefaultValue("false")
    @Expose
    private Boolean stbFltrEquiv = false;


    @Nullable
    public HCILocation getDirLoc() {
        return this.dirLoc;
    }

    public void setDirLoc(HCILocation dirLoc) {
        this.dirLoc = dirLoc;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public HCILocation getLoc() {
        return this.loc;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    public String getATimeS() {
        return this.aTimeS;
    }

    public void setATimeS(@NonNull String aTimeS) {
        this.aTimeS = aTimeS;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * dateB and dateE are kept apart from date and passed through as plain strings. Nothing here
     * relates the three.
     */
    @Nullable
    public String getDateB() {
        return this.dateB;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    @Nullable
    public String getDateE() {
        return this.dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    public Integer getDur() {
        return this.dur;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public Boolean getGetPasslist() {
        return this.getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public String getJid() {
        return this.jid;
    }

    public void setJid(@NonNull String jid) {
        this.jid = jid;
    }

    public Integer getMaxJny() {
        return this.maxJny;
    }

    /**
     * setMaxJny stores any Integer, including null, zero or a negative value, and nothing here
     * checks the range.
     */
    public void setMaxJny(Integer maxJny) {
        this.maxJny = maxJny;
    }

    public Integer getMinDur() {
        return this.minDur;
    }

    public void setMinDur(Integer minDur) {
        this.minDur = minDur;
    }

    public Boolean getPer() {
        return this.per;
    }

    public void setPer(Boolean per) {
        this.per = per;
    }

    public Boolean getStbFltrEquiv() {
        return this.stbFltrEquiv;
    }

    public void setStbFltrEquiv(Boolean stbFltrEquiv) {
        this.stbFltrEquiv = stbFltrEquiv;
    }

}
