/*
 * A task that, when run, asks WearManager to open a channel on the stored path. It reports through
 * a required, non-null callback.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;

class SendStringTask extends WearTask {
    private String path;

    SendStringTask(WearManager client, String path, @NonNull WearResultCallback callback) {
        super(client, callback);
        this.path = path;
    }

    @Override
    public void buildClient() {
        callback.buildClient();
    }

    @Override
    public void onError(String err) {
        callback.onError(err);
    }

    @Override
    public void run() {
        client.openChannel(path, callback);
    }
}
