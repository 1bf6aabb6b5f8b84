/*
 * Callback contract for journey location searches, adding a main-thread result method to the
 * common request listener.
 */
package de.talnolor.data.request.journeysearch;

import android.support.annotation.MainThread;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestListener;

import java.util.List;

public interface JourneyListener extends RequestListener {
    @MainThread
    void onResults(List<Location2> results);
}
