/*
 * Mutable parameter holder for a SubscrStatus request. It carries a channel list, an event
 * history, a status, the same optional subscription objects as the create and update requests, and
 * language, subscrId and userId. All fields are marked @Expose, and only channels has an
 * initializer (an empty list), so every other getter returns null until its setter runs. The
 * getters and setters neither copy nor check values, and the @NonNull on setStatus, setSubscrId
 * and setUserId is not enforced in their bodies.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrStatus extends HCIServiceRequest {

    /**
     * Starts empty, and getChannels hands out this same list, so callers may add to it directly.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
    @Expose
    private HCISubscrEventHistory eventHistory;
    /**
     * Unlike the status field of HCIServiceRequest_SubscrUpdate, this one has no NONE default and
     * starts null.
     */
    @Expose
    private HCISubscrStatus status;
    @Expose
    private HCISubscrCon conSubscr;
    @Expose
    private HCISubscrIntvl intvlSubscr;
    @Expose
    private HCISubscrJourney jnySubscr;
    @Expose
    private HCISubscrRSS rssSubscr;
    @Expose
    private HCISubscrStatistics statSubscr;
    @Expose
    private String language;
    @Expose
    private Integer subscrId;
    @Expose
    private String userId;

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    /**
     * Stores the caller's list reference unchanged; passing null replaces the initial empty list.
     */
    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    @Nullable
    public HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    public void setConSubscr(HCISubscrCon conSubscr) {
        this.conSubscr = conSubscr;
    }

    /**
     * Returns null until setEventHistory is called; this request is the only one here with an
     * event history.
     */
    @Nullable
    public HCISubscrEventHistory getEventHistory() {
        return eventHistory;
    }

    public void setEventHistory(HCISubscrEventHistory eventHistory) {
        this.eventHistory = eventHistory;
    }

    @Nullable
    public HCISubscrIntvl getIntvlSubscr() {
        return intvlSubscr;
    }

    public void setIntvlSubscr(HCISubscrIntvl intvlSubscr) {
        this.intvlSubscr = intvlSubscr;
    }

    @Nullable
    public HCISubscrJourney getJnySubscr() {
        return jnySubscr;
    }

    public void setJnySubscr(HCISubscrJourney jnySubscr) {
        this.jnySubscr = jnySubscr;
    }

    @Nullable
    public HCISubscrRSS getRssSubscr() {
        return rssSubscr;
    }

    public void setRssSubscr(HCISubscrRSS rssSubscr) {
        this.rssSubscr = rssSubscr;
    }

    @Nullable
    public HCISubscrStatistics getStatSubscr() {
        return statSubscr;
    }

    public void setStatSubscr(HCISubscrStatistics statSubscr) {
        this.statSubscr = statSubscr;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    /**
     * The boxed Integer stays null until setSubscrId runs, so unboxing it before then throws
     * NullPointerException.
     */
    public Integer getSubscrId() {
        return subscrId;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
