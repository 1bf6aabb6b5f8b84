/*
 * Carries the data of a user-creation request as plain fields with getters and setters, on top of
 * what HCIServiceRequest holds. The two channel lists start empty, while hysteresis, language and
 * userId stay null until set. No setter checks or copies what it is given.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a new user.
 */

public class HCIServiceRequest_SubscrUserCreate extends HCIServiceRequest {

    /**
     * Possible channels that the user can set.
     */
    @Expose
    private List<HCISubscrChannel> availableChannels = new ArrayList<>();
    /**
     * The desired channels for the user.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
    /**
     * Hysteresis config.
     */
    @Expose
    private HCISubscrHysteresisCon hysteresis;
    /**
     * The user's preferred language.
     */
    @Expose
    private String language;
    /**
     * User (anonymous) specific ID.
     */
    @Expose
    private String userId;

    public List<HCISubscrChannel> getAvailableChannels() {
        return availableChannels;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     * Passing null replaces the empty default, and getAvailableChannels then returns null even
     * though it is not marked nullable.
     */
    public void setAvailableChannels(List<HCISubscrChannel> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    @Nullable
    public HCISubscrHysteresisCon getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    /**
     * No check is made here, so a null or empty ID is stored exactly as given.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
