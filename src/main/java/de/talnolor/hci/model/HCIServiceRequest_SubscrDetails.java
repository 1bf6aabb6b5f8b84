/*
 * Mutable parameter holder for a SubscrDetails request: channel id, channel type, eventsFrom,
 * subscrId and userId, all marked @Expose and accessed through plain getters and setters. Only
 * channelType has a default, UNDEF, which its @DefaultValue annotation repeats; the other fields
 * start null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_SubscrDetails extends HCIServiceRequest {

    @Expose
    private String channelId;
    /**
     * Starting at UNDEF means getChannelType returns a value even if setChannelType is never
     * called, unless null is later passed to that setter.
     */
    @DefaultValue("UNDEF")
    @Expose
    private HCISubscrChannelType channelType = HCISubscrChannelType.UNDEF;
    @Expose
    private String eventsFrom;
    @Expose
    private Integer subscrId;
    @Expose
    private String userId;

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(HCISubscrChannelType channelType) {
        this.channelType = channelType;
    }

    @Nullable
    public String getEventsFrom() {
        return eventsFrom;
    }

    public void setEventsFrom(String eventsFrom) {
        this.eventsFrom = eventsFrom;
    }

    /**
     * The boxed Integer stays null until setSubscrId runs; unboxing it before then throws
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
