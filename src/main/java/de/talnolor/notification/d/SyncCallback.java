package de.talnolor.notification.d;

/**
 * These methods are called on the background thread that runs the task, not on the main thread.
 */
public interface SyncCallback {

    /**
     * Callback when synchronization starts.
     */
    void onStart();

    /**
     * Callback when synchronization is finished.
     */
    void onFinish();

    /**
     * Callback for error during synchronization.
     * @param error The short user error message
     */
    void onError(String error);

}
