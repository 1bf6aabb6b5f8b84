/*
 * Mutable parameter holder for a SubscrCreate request. It has a channel list that starts empty, an
 * nPass count that starts at 0, and several optional subscription objects plus language and userId
 * that start null. Every field is marked @Expose and is read or written only through its own
 * getter and setter, which store references unchanged and check nothing. Nothing here stops
 * several subscription objects from being set at once.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrCreate extends HCIServiceRequest {

    /**
     * Starts empty, and getChannels returns this same list, so channels can be added in place
     * without calling setChannels.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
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
    @DefaultValue("0")
    @Expose
    private Integer nPass = 0;
    @Expose
    private String userId;

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    /**
     * Each subscription getter returns null until its setter is called; the fields are
     * independent, so setting one does not clear another.
     */
    @Nullable
    public HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    public void setConSubscr(HCISubscrCon conSubscr) {
        this.conSubscr = conSubscr;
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

    public Integer getNPass() {
        return nPass;
    }

    public void setNPass(Integer nPass) {
        this.nPass = nPass;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
