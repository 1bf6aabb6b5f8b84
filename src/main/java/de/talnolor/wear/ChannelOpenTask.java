/*
 * A task that, when run, asks the WearManager for the channel's input stream and hands the result
 * to the callback. The callback must be non-null, and buildClient and onError pass straight
 * through to it.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;

import com.google.android.gms.wearable.Channel;

class ChannelOpenTask extends WearTask {

    private Channel channel;

    ChannelOpenTask(WearManager client, Channel channel, @NonNull WearResultCallback callback) {
        super(client, callback);
        this.channel = channel;
    }

    @Override
    public void buildClient() {
        callback.buildClient();
    }

    @Override
    public void onError(String str) {
        callback.onError(str);
    }

    @Override
    public void run() {
        client.getChannelInputStream(channel, callback);
    }


}
