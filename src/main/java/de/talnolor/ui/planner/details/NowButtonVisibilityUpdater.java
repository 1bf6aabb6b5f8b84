/*
 * Shows the now button only when the REQUEST_NOW_BUTTON_SHOW config flag is on, which is its
 * default, and the request has a date; a null date hides the button.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.AppConfig;
import de.talnolor.utils.ViewUtils;

class NowButtonVisibilityUpdater implements Runnable {

    final ConnectionRequestScreen planner;

    NowButtonVisibilityUpdater(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        ViewUtils.setVisibleOrGone(planner.nowButton, AppConfig.getInstance().getBoolean("REQUEST_NOW_BUTTON_SHOW", true) && planner.connection.getDate() != null);
    }
}
