/*
 * Extends the request listener with a per-group configuration callback and a pair of loading start
 * and finish callbacks marked for the main thread.
 */
package de.talnolor.data.request.connection.groups;

import android.support.annotation.MainThread;

import de.talnolor.data.request.RequestListener;

public interface ConnectionGroupListener extends RequestListener {
    void onConfigurationChanged(ConnectionGroupConfiguration group);

    @MainThread
    void onLoadingStarted();

    @MainThread
    void onLoadingFinished();
}
