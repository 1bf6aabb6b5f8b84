/*
 * Sets the drag-and-drop payload of the current-position button: a current-position location while
 * location permission is granted, and null otherwise. Nothing happens when the layout has no such
 * button.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.LocationUtils;

class TagDragAndDropUpdater implements Runnable {

    final ConnectionRequestScreen planner;

    TagDragAndDropUpdater(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        if (planner.currentPositionButton != null) {
            boolean enabled = planner.locationChecker.isGranted();
            planner.currentPositionButton.setTag(R.id.tag_drag_and_drop, enabled ? LocationUtils.createCurrentPositionLocation(planner.getContext()) : null);
        }
    }
}
