package de.talnolor.ui.planner.details;

import de.talnolor.data.request.RequestParams;

/**
 * Told when a screen's request is loaded anew or changed.
 */
interface RequestParamsListener {
    void onRequestLoaded(RequestParams request);

    void onRequestChanged(RequestParams request);
}
