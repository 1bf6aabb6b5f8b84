/*
 * Receives station board results on the main thread, either as a new result or as an update to the
 * current one.
 */
package de.talnolor.data.request.hybrid;

import android.support.annotation.MainThread;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.request.RequestListener;

public interface SearchListener extends RequestListener {
    @MainThread
    void onResultAvailable(ConnectionList results);

    @MainThread
    void onResultUpdated(ConnectionList results);
}
