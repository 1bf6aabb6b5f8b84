/*
 * Carries the data of a user-update request with the same five fields as the creation request,
 * each behind a plain getter and setter. The channel lists start empty, and hysteresis and
 * language may stay null. userId is marked non-null only at its setter, so getUserId returns null
 * until it is set.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates the details of an existing user.
 */

public class HCIServiceRequest_SubscrUserUpdate extends HCIServiceRequest {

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

    public void setAvailableChannels(List<HCISubscrChannel> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    /**
     * Keeps the given list by reference without copying it. A null argument replaces the empty
     * default, after which getChannels returns null.
     */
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

    public String getUserId() {
        return userId;
    }

    /**
     * The non-null marking is only an annotation; the assignment itself performs no check.
     */
    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }
}
