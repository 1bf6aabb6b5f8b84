/*
 * Runnable with a cancel flag; cancel only sets it, and run must check isCancelled.
 */
package de.talnolor.data.request;

public abstract class CancelableRunnable implements Runnable {

    private boolean cancelled = false;

    public void cancel () {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

}
