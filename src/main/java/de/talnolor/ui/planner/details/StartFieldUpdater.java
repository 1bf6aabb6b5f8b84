/*
 * Fills the start input from the request and refreshes the start row's selection, accessibility
 * delegate and content description. When a train is set, its text takes precedence over the start
 * location's name. In every case the drag-and-drop tag holds the request's start location, which
 * is null when there is none.
 */
package de.talnolor.ui.planner.details;

import android.text.TextUtils;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class StartFieldUpdater implements Runnable {

    final ConnectionRequestScreen planner;

    StartFieldUpdater(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        if (planner.connection.getTrain() != null) {
            planner.startInput.setText(planner.connection.getTrain());
            planner.startInput.setTag(R.id.tag_drag_and_drop, planner.connection.getStartLocation());
        } else if (planner.connection.getStartLocation() == null) {
            planner.startInput.setText(null);
            planner.startInput.setContentDescription("");
            planner.startInput.setTag(R.id.tag_drag_and_drop, null);
        } else {
            planner.startInput.setText(planner.connection.getStartLocation().getName());
            planner.startInput.setTag(R.id.tag_drag_and_drop, planner.connection.getStartLocation());
        }

        // highlight the selected request source
        planner.rootView.findViewById(R.id.layout_start).setSelected(planner.tripRequestHandler.getMode() == 100);

        // A new delegate is installed on every run, replacing the previous one.
        View startLayout = planner.rootView.findViewById(R.id.layout_start);
        if (startLayout != null) {
            startLayout.setAccessibilityDelegate(new StartAccessibilityDelegate(this));
        }
        // getString is only called while the fragment is added and the field has text; otherwise
        // any existing description is left as it is.
        if (!TextUtils.isEmpty(planner.startInput.getText()) && planner.isAdded()) {
            planner.startInput.setContentDescription(planner.getString(R.string.haf_descr_connectionrequestscreen_trip_from, planner.startInput.getText()));
        }
    }
}
