/*
 * Timer task that calls finishRequest(true) on the planner when it fires; it runs on the timer's
 * thread, not the UI thread.
 */
package de.talnolor.ui.planner.details;

import java.util.TimerTask;

class ScheduledPlannerRefresh extends TimerTask {

    final ConnectionRequestScreen planner;

    ScheduledPlannerRefresh(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        planner.finishRequest(true);
    }
}
