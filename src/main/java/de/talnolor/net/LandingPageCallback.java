package de.talnolor.net;

/**
 * Callback to handle results and errors on the landing page url creation
 *
 */
public interface LandingPageCallback {

    /**
     * Both methods are called on the LandingPageIdTask worker thread, not the UI thread.
     */
    void onSuccess(String payload);
    void onError(String errorDescription);
}
