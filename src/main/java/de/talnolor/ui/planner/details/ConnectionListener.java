/*
 * Callback contract that tells a listener when a request of type T starts and finishes.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.request.RequestParams;

public interface ConnectionListener<T extends RequestParams> {
    void onRequestStarted(T request);

    void onRequestFinished(T request);
}
