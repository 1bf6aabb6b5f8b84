/*
 * Callback contract for train searches, adding a main-thread result method to the common request
 * listener.
 */
package de.talnolor.data.request.trainsearch;

import android.support.annotation.MainThread;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.RequestListener;

import java.util.List;

public interface SearchListener extends RequestListener {
    @MainThread
    void onResults(List<ConnectionResult> results);
}
