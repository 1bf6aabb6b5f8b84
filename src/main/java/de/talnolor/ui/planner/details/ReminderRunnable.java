/*
 * Runs once the user has agreed to push use and passes the clicked view, which must be a
 * ConnectionView or the cast throws, to onConnectionClicked.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.ui.view.ConnectionView;

/**
 * Handles the clicked connection once the user has agreed.
 */
class ReminderRunnable implements Runnable {
    final ReminderClickListener owner;
    final View view;

    ReminderRunnable(ReminderClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.onConnectionClicked((ConnectionView) view);
    }
}
