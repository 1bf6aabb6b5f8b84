/*
 * Removes all search options from the request and offers an undo snackbar. The new request keeps
 * only the start, destination, date and checked flag. The old request object is handed to
 * UndoClickListener, which puts it back if the user taps undo.
 */
package de.talnolor.ui.planner.details;

import android.support.design.widget.Snackbar;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.InputTrigger;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.ui.view.ViewSelectionListener;
import de.talnolor.utils.ViewUtils;

class DeleteOptionListener implements ViewSelectionListener {

    final ConnectionRequestScreen planner;

    DeleteOptionListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onViewSelected(View v) {
        // When request profiles are enabled, the active profile is cleared, so no profile stays
        // active after the options are removed.
        if (RequestProfileManager.isEnabled()) {
            RequestProfileManager profileManager = new RequestProfileManager();
            profileManager.setActive(null);
        }

        // local deletion of all options
        ConnectionRequest previous = planner.connection;
        // A fresh request is built from only these four values, while previous still refers to the
        // old object for the undo action.
        planner.connection = new ConnectionRequest(this.planner.connection.getStartLocation(), this.planner.connection.getTarget(), this.planner.connection.getDate(), this.planner.connection.isChecked());
        planner.refreshCurrentPosition();
        // The search mode is set to ANY only while the auto-mode listener is in ANY_INPUT mode.
        if (planner.autoModeListener.mode == InputTrigger.ANY_INPUT) {
            planner.searchLocationListener.onModeChanged(SearchLocationMode.ANY);
        }

        Snackbar snackbar = ViewUtils.makeSnackbar(planner.rootView.getRootView().findViewById(android.R.id.content), planner.getResources().getText(R.string.haf_undo_delete_option), Snackbar.LENGTH_SHORT);
        // makeSnackbar may return null, and then no undo is offered.
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_undo, new UndoClickListener(this, previous)).show();
        }
    }
}
