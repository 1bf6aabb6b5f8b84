/*
 * Download result handler for a tile set: both outcomes clear its downloading flag before
 * forwarding to the optional callback, so the callback already sees isDownloading as false.
 */
package de.talnolor.maps.hint;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.callback.ResultCallback;
import de.talnolor.data.request.RequestErrorInfo;

class TileDownloadCallback implements ResultCallback {

    private ChangeCallback callback;

    final OfflineTileSet tileSet;

    TileDownloadCallback(OfflineTileSet tileSet, ChangeCallback cb) {
        this.tileSet = tileSet;
        this.callback = cb;
    }

    @Override
    public void onError(RequestErrorInfo response) {
        tileSet.downloading = false;
        // A failed download removes the set's zip and icon files when it has a zip URI.
        tileSet.deleteFiles();

        if (callback != null) {
            callback.onError(response);
        }
    }

    @Override
    public void onSuccess() {
        tileSet.downloading = false;

        if (callback != null) {
            callback.onSuccess();
        }
    }

}
