/*
 * Carries a subscription channel's data as mutable fields with plain getters and setters. Nothing
 * here checks or links the values. The two lists and the active flag start non-null, so a fresh
 * object can be read without null checks.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrChannel {

    @Expose
    private String channelId;
    @Expose
    private String name;
    @Expose
    private String address;
    /**
     * The field starts as false, in line with the annotation; setActive(null) still stores null,
     * and unboxing getActive() would then throw NullPointerException.
     */
    @DefaultValue("false")
    @Expose
    private Boolean active = false;
    @Expose
    private HCISubscrChannelType type;
    @Expose
    private List<HCISubscrType> subscrTypes = new ArrayList<>();
    @Expose
    private String language;
    @Expose
    private List<HCISubscrChannelOption> options = new ArrayList<>();

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public HCISubscrChannelType getType() {
        return type;
    }

    public void setType(HCISubscrChannelType type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding to it changes this channel; it is null only after
     * setSubscrTypes(null).
     */
    public List<HCISubscrType> getSubscrTypes() {
        return subscrTypes;
    }

    public void setSubscrTypes(List<HCISubscrType> subscrTypes) {
        this.subscrTypes = subscrTypes;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<HCISubscrChannelOption> getOptions() {
        return options;
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes afterwards show up here.
     */
    public void setOptions(List<HCISubscrChannelOption> options) {
        this.options = options;
    }

}
