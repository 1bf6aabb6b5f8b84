/*
 * Restores the request that DeleteOptionListener replaced, then refreshes the current-position
 * state. When the auto-mode listener's mode is ANY_INPUT, it also sets the search mode to ANY. The
 * stored request object itself is put back, so it comes back with all of its options.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.app.InputTrigger;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.data.request.connection.ConnectionRequest;

class UndoClickListener implements View.OnClickListener {

    final DeleteOptionListener deleteListener;
    final ConnectionRequest request;

    UndoClickListener(DeleteOptionListener deleteListener, ConnectionRequest request) {
        this.deleteListener = deleteListener;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        deleteListener.planner.connection = request;
        deleteListener.planner.refreshCurrentPosition();
        if (deleteListener.planner.autoModeListener.mode == InputTrigger.ANY_INPUT) {
            deleteListener.planner.searchLocationListener.onModeChanged(SearchLocationMode.ANY);
        }
    }
}
