/*
 * A task that, when run, calls WearManager.setSyncEnabled with the stored URI and flag. The
 * callback may be null, and error and buildClient forwarding checks for that.
 */
package de.talnolor.wear;

import android.net.Uri;

class UriSendTask extends WearTask {
    private Uri uri;
    private boolean enabled;

    UriSendTask(WearManager client, Uri uri, boolean enabled, WearResultCallback callback) {
        super(client, callback);
        this.uri = uri;
        this.enabled = enabled;
    }

    @Override
    public void onError(String str) {
        if (callback != null) {
            callback.onError(str);
        }
    }

    @Override
    public void buildClient() {
        if (callback != null) {
            callback.buildClient();
        }
    }

    @Override
    public void run() {
        client.setSyncEnabled(uri, enabled, callback);
    }


}
