/*
 * Mutable holder for the channelId and userId of a SubscrChannelDelete request; both are null
 * until their setters run, and the setters' @NonNull annotations are not checked in the bodies.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_SubscrChannelDelete extends HCIServiceRequest {

    @Expose
    private String channelId;
    @Expose
    private String userId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
