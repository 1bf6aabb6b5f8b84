/*
 * Holds the parameters of one request as a mutable bean extending HCIServiceRequest. Each setting
 * lives in a private field marked @Expose, and a plain getter and setter pair reads or replaces it
 * without checking or copying. Fields with an initializer carry a matching @DefaultValue string,
 * so a fresh instance already holds those values. dirLoc, loc, dTimeS, date, dateB, dateE and jid
 * start as null until set. The @NonNull marks on the setters for loc, dTimeS and jid are
 * annotations only; nothing in the class rejects null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_FetcherBoard extends HCIServiceRequest {
    @Nullable
    public HCILocation getDirLoc() {
        return dirLoc;
    }
    public void setDirLoc(HCILocation value) {
        dirLoc = value;
    }
    /**
     * Returns the stored list itself, not a copy, so adding to it changes this request directly.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }
    /**
     * Stores the given reference as is; passing null replaces the initial empty list with null,
     * and later reads of the list return null.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        jnyFltrL = value;
    }
    public HCILocation getLoc() {
        return loc;
    }
    public void setLoc(@NonNull HCILocation value) {
        loc = value;
    }
    public String getDTimeS() {
        return dTimeS;
    }
    public void setDTimeS(@NonNull String value) {
        dTimeS = value;
    }
    @Nullable
    public String getDate() {
        return date;
    }
    public void setDate(String value) {
        date = value;
    }
    @Nullable
    public String getDateB() {
        return dateB;
    }
    public void setDateB(String value) {
        dateB = value;
    }
    @Nullable
    public String getDateE() {
        return dateE;
    }
    public void setDateE(String value) {
        dateE = value;
    }
    /**
     * Boxed Integer: after setDur(null) this returns null, and auto-unboxing that into an int
     * throws NullPointerException.
     */
    public Integer getDur() {
        return dur;
    }
    public void setDur(Integer value) {
        dur = value;
    }
    public Boolean getGetPasslist() {
        return getPasslist;
    }
    public void setGetPasslist(Boolean value) {
        getPasslist = value;
    }
    public String getJid() {
        return jid;
    }
    public void setJid(@NonNull String value) {
        jid = value;
    }
    public Integer getMaxJny() {
        return maxJny;
    }
    public void setMaxJny(Integer value) {
        maxJny = value;
    }
    public Integer getMinDur() {
        return minDur;
    }
    public void setMinDur(Integer value) {
        minDur = value;
    }
    public Boolean getPer() {
        return per;
    }
    public void setPer(Boolean value) {
        per = value;
    }
    public Boolean getStbFltrEquiv() {
        return stbFltrEquiv;
    }
    public void setStbFltrEquiv(Boolean value) {
        stbFltrEquiv = value;
    }

    @Expose
    private HCILocation dirLoc;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Expose
    private HCILocation loc;
    @Expose
    private String dTimeS;
    @Expose
    private String date;
    @Expose
    private String dateB;
    @Expose
    private String dateE;
    @DefaultValue("0")
    @Expose
    private Integer dur = 0;
    @DefaultValue("true")
    @Expose
    private Boolean getPasslist = true;
    @Expose
    private String jid;
    @DefaultValue("50")
    @Expose
    private Integer maxJny = 50;
    @DefaultValue("-1")
    @Expose
    private Integer minDur = -1;
    @DefaultValue("false")
    @Expose
    private Boolean per = false;
    @DefaultValue("false")
    @Expose
    private Boolean stbFltrEquiv = false;
}
