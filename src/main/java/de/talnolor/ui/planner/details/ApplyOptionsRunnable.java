/*
 * Defers SaveOptionsCallback.applyOptions with the push and reminder choices captured at
 * construction. SaveOptionsCallback hands it to PushApi.runIfUserHasAgreed, which decides when it
 * runs.
 */
package de.talnolor.ui.planner.details;

/**
 * Applies the selected save options when run.
 */
class ApplyOptionsRunnable implements Runnable {

    final SaveOptionsCallback callback;
    final boolean push;
    final boolean reminder;

    ApplyOptionsRunnable(SaveOptionsCallback callback, boolean push, boolean reminder) {
        this.callback = callback;
        this.push = push;
        this.reminder = reminder;
    }

    @Override
    public void run() {
        callback.applyOptions(push, reminder);
    }
}
