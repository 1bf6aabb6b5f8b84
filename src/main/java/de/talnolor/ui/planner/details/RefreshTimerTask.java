/*
 * A TimerTask runs on the timer's own thread, so each tick posts a TimeUpdateRunnable to the main
 * thread rather than touching views here.
 */
package de.talnolor.ui.planner.details;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final ConnectionOverviewScreen owner;

    RefreshTimerTask(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.postOnMainThread(new TimeUpdateRunnable(this));
    }
}
