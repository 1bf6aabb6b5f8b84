/*
 * Timer task that asks the home module adapter to resume on each tick, on the Timer's background
 * thread, and skips ticks before the adapter exists.
 */
package de.talnolor.home.editor;

import java.util.TimerTask;

class HomeAutoRefreshTask extends TimerTask {
    final HomeScreenFragment home;

    HomeAutoRefreshTask(HomeScreenFragment home) {
        this.home = home;
    }

    @Override
    public synchronized void run() {
        if (home.adapter != null) {
            home.adapter.dispatchResume();
        }
    }
}
