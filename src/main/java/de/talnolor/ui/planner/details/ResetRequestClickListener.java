/*
 * Replaces the request with a fresh one that keeps only the start, destination, date and checked
 * flag, then refreshes the current-position state. When profiles are enabled, the active request
 * profile is cleared first. Unlike DeleteOptionListener, it offers no undo and leaves the search
 * mode as it is.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;

class ResetRequestClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    ResetRequestClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        if (RequestProfileManager.isEnabled()) {
            RequestProfileManager profileManager = new RequestProfileManager();
            profileManager.setActive(null);
        }
        planner.connection = new ConnectionRequest(this.planner.connection.getStartLocation(), this.planner.connection.getTarget(), this.planner.connection.getDate(), this.planner.connection.isChecked());
        planner.refreshCurrentPosition();
    }
}
