/*
 * Receives a location search's outcome: the finished request, or a result code plus a location
 * that may be null.
 */
package de.talnolor.data.request;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;

public interface SearchResultListener {

    void onComplete(@NonNull RequestParams request);

    void onFailed(RequestParams request, SearchResult result, Location2 unknownLocation);
}
