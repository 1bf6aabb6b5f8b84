/*
 * Request listener with two extra callbacks, annotated @MainThread, for a downloaded response and
 * for a URL with its time.
 */
package de.talnolor.data.request.remote;

import android.support.annotation.MainThread;

import de.talnolor.data.request.RequestListener;

public interface RemoteRequestListener extends RequestListener {

    @MainThread
    void onDataLoaded(RawResponse response);

    @MainThread
	void onUrlLoaded(UrlResult urlResult);

}
