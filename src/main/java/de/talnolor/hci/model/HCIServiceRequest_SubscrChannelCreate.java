/*
 * Mutable parameter holder for a SubscrChannelCreate request. It has two lists that start empty,
 * an active flag that starts true, and string and enum fields that start null, all marked @Expose
 * and reached through unchecked getters and setters. The type and userId fields have no
 * initializer, and their getters carry no @Nullable, yet both return null until setType and
 * setUserId are called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrChannelCreate extends HCIServiceRequest {

    /**
     * Starts empty, and getOptions returns this same list, so callers can add options in place;
     * subscrTypes works the same way.
     */
    @Expose
    private List<HCISubscrChannelOption> options = new ArrayList<>();
    @Expose
    private List<HCISubscrType> subscrTypes = new ArrayList<>();
    @DefaultValue("true")
    @Expose
    private Boolean active = true;
    @Expose
    private String address;
    @Expose
    private String channelId;
    @Expose
    private String language;
    @Expose
    private String name;
    @Expose
    private HCISubscrChannelType type;
    @Expose
    private String userId;

    public List<HCISubscrChannelOption> getOptions() {
        return options;
    }

    /**
     * Keeps the caller's list reference, so the caller's later edits show up here; null is
     * accepted and replaces the empty list.
     */
    public void setOptions(List<HCISubscrChannelOption> options) {
        this.options = options;
    }

    public List<HCISubscrType> getSubscrTypes() {
        return subscrTypes;
    }

    public void setSubscrTypes(List<HCISubscrType> subscrTypes) {
        this.subscrTypes = subscrTypes;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null until setType runs, because the field has no initializer.
     */
    public HCISubscrChannelType getType() {
        return type;
    }

    public void setType(@NonNull HCISubscrChannelType type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
