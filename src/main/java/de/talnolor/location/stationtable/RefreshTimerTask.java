package de.talnolor.location.stationtable;

import java.util.TimerTask;

import de.talnolor.utils.TimeSource;

/**
 * Timer task that refreshes the fragment once the timeout has passed.
 */
class RefreshTimerTask extends TimerTask {

    /**
     * Fragment to reload.
     */
    final StationTableFragment fragment;

    /**
     * Duration after the last update after which we reload.
     */
    final long timeoutMillis;

    /**
     * Create a task.
     * @param fragment Fragment to refresh.
     * @param timeoutMillis Timeout to check.
     */
    RefreshTimerTask(StationTableFragment fragment, long timeoutMillis) {
        this.fragment = fragment;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Refresh the fragment if the timeout has passed since the last update.
     */
    @Override
    public synchronized void run() {
        // A timeout of zero or less disables auto-refresh. Example: lastUpdate 10,000 and timeout
        // 60,000 refresh once the clock reaches 70,000.
        if (timeoutMillis > 0 && fragment.lastUpdate + timeoutMillis <= TimeSource.getInstance().currentMillis()) {
            fragment.requestOnlineRefresh();
        }
    }

}
