/*
 * Mutable holder pairing an HCISubscrChannel with a userId for a SubscrChannelUpdate request. Both
 * start null, and although only getChannel is marked @Nullable, getUserId also returns null until
 * setUserId is called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_SubscrChannelUpdate extends HCIServiceRequest {

    @Expose
    private HCISubscrChannel channel;
    @Expose
    private String userId;

    @Nullable
    public HCISubscrChannel getChannel() {
        return channel;
    }

    public void setChannel(HCISubscrChannel channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
