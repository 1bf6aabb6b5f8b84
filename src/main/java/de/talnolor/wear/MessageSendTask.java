/*
 * A task that, when run, sends a WearMessage through WearManager.sendMessage. The required
 * non-null callback also receives buildClient and onError unchanged.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;

class MessageSendTask extends WearTask {

    private WearMessage message;

    public MessageSendTask(WearManager client, WearMessage message, @NonNull WearResultCallback callback) {
        super(client, callback);
        this.message = message;
    }

    @Override
    public void buildClient() {
        callback.buildClient();
    }

    @Override
    public void run() {
        client.sendMessage(message, callback);
    }

    @Override
    public void onError(String err) {
        callback.onError(err);
    }


}
