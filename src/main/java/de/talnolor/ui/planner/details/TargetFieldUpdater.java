/*
 * Fills the destination input from the request's target and refreshes the target row's selection,
 * accessibility delegate and content description. The row is marked as selected while the trip
 * request handler's mode is 200, the request code used by the destination search.
 */
package de.talnolor.ui.planner.details;

import android.text.TextUtils;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class TargetFieldUpdater implements Runnable {

    final ConnectionRequestScreen planner;

    TargetFieldUpdater(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // Without a target, the text, content description and drag-and-drop tag are cleared; with
        // a target, the tag holds the target location itself.
        if (planner.connection.getTarget() == null) {
            planner.targetInput.setText(null);
            planner.targetInput.setContentDescription("");
            planner.targetInput.setTag(R.id.tag_drag_and_drop, null);
        } else {
            planner.targetInput.setText(planner.connection.getTarget().getName());
            planner.targetInput.setTag(R.id.tag_drag_and_drop, planner.connection.getTarget());

        }

        // highlight the selected request source
        planner.rootView.findViewById(R.id.layout_target).setSelected(planner.tripRequestHandler.getMode() == 200);

        View targetLayout = planner.rootView.findViewById(R.id.layout_target);
        if (targetLayout != null) {
            // A new delegate is installed on every run, replacing the previous one.
            targetLayout.setAccessibilityDelegate(new TargetAccessibilityDelegate(this));
        }
        // The description is set only when the field has text and the fragment is added, which
        // getString needs.
        if (!TextUtils.isEmpty(planner.targetInput.getText()) && planner.isAdded()) {
            planner.targetInput.setContentDescription(planner.getString(R.string.haf_descr_connectionrequestscreen_trip_to, planner.targetInput.getText()));
        }
    }
}
