/*
 * Handles a drag-and-drop between location fields: the dragged location becomes the start and the
 * drop location becomes the destination, then all fields are refreshed before a new search runs.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.Location2;
import de.talnolor.ui.draganddrop.DragAndDropEventListener;

class ConnectionSwapListener implements DragAndDropEventListener<Location2> {

    final ConnectionRequestScreen planner;

    ConnectionSwapListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onDragAndDrop(Location2 source, Location2 target) {
        this.planner.connection.setStartLocation(source);
        this.planner.connection.setTarget(target);
        planner.refreshAll();

        planner.searchNow();
    }
}
