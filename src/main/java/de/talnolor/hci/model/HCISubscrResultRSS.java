/*
 * Holds a subscription result whose extra field is an rssAddress string, alongside channels,
 * language, status and subscription id. All state is plain fields read and written through getters
 * and setters with no checks, conversions or copies.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrResultRSS {

    /**
     * Initialised to an empty ArrayList, so callers can iterate without a null check unless
     * setChannels(null) is called.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
    @Expose
    private String language;
    @Expose
    private String rssAddress;
    @Expose
    private HCISubscrStatus status;
    @Expose
    private Integer subscrId;

    /**
     * 
     * @return
     *     The channels
     */
    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    /**
     * 
     * @param channels
     *     The channels
     */
    public void setChannels(List<HCISubscrChannel> channels) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.channels = channels;
    }

    /**
     * 
     * @return
     *     The language
     */
    @Nullable
    public String getLanguage() {
        return language;
    }

    /**
     * 
     * @param language
     *     The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 
     * @return
     *     The rssAddress
     */
    @Nullable
    public String getRssAddress() {
        // Null until set, because the field has no initializer.
        return rssAddress;
    }

    /**
     * 
     * @param rssAddress
     *     The rssAddress
     */
    public void setRssAddress(String rssAddress) {
        this.rssAddress = rssAddress;
    }

    /**
     * 
     * @return
     *     The status
     */
    public HCISubscrStatus getStatus() {
        // Not marked @Nullable, yet returns null until setStatus runs, because the field has no
        // default.
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The subscrId
     */
    public Integer getSubscrId() {
        return subscrId;
    }

    /**
     * 
     * @param subscrId
     *     The subscrId
     */
    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

}
