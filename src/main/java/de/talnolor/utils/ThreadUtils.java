package de.talnolor.utils;

/**
 * Thread helpers.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Runs the runnable on the main thread (at once when called there). */
    public static void runOnMainThread(Runnable runnable) {
        ContextUtils.runOnMainThread(runnable);
    }
}
