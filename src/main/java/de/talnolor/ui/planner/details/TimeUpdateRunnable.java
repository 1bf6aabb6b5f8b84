/*
 * On the main thread, hands the current time from Calendar.getInstance to the matrix view on each
 * timer tick; with no matrix view, the tick is skipped.
 */
package de.talnolor.ui.planner.details;

import java.util.Calendar;

class TimeUpdateRunnable implements Runnable {
    final RefreshTimerTask task;

    TimeUpdateRunnable(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.matrixView != null) {
            Calendar now = Calendar.getInstance();
            task.owner.matrixView.setCurrentTime(now);
        }
    }
}
