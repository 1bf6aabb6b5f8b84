/*
 * Shows the planner's loading progress only while a search is pending, a group request exists and
 * the CONNECTION_GROUPS_SHOW_GLOBAL_PROGRESS setting (default true) allows it; otherwise hides it.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ViewUtils;

/**
 * Shows and hides the global progress bar based on the search state.
 */
class GlobalProgressUpdater implements Runnable {
    final ConnectionOverviewScreen planner;

    GlobalProgressUpdater(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // Before the root view exists, only searchPending is set and the progress view is left
        // untouched.
        if (planner.rootView == null) {
            planner.searchPending = true;
            return;
        }
        ViewUtils.setVisibleOrGone(planner.loadingProgress,
                planner.pendingSearchFlag
                        && planner.groupRequest != null
                        && AppConfig2.getInstance3().getBoolean("CONNECTION_GROUPS_SHOW_GLOBAL_PROGRESS", true));
    }
}
