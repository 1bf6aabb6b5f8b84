/*
 * Carries a HCISubscrChannel, which may be null, and a HCISubscrResultStatus as a plain data
 * result extending HCIServiceResult.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrChannelCreate extends HCIServiceResult {

    @Expose
    private HCISubscrChannel channel;

    @Expose
    private HCISubscrResultStatus result;

    @Nullable
    public HCISubscrChannel getChannel() {
        return channel;
    }

    public void setChannel(HCISubscrChannel channel) {
        this.channel = channel;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

}
