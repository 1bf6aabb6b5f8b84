package de.talnolor.ui.planner.details;

import de.talnolor.data.Location;
import de.talnolor.ui.draganddrop.DragAndDropEventListener;

class ConnectionSwapListener implements DragAndDropEventListener<Location> {

    final ConnectionRequestScreen planner;

    ConnectionSwapListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onDrop(Location source, Location target) {
        // A drop sets both start and target from the dragged pair and refreshes all fields before
        // searching right away.
        this.planner.connection.setStart(source);
        this.planner.connection.setTarget(target);
        planner.refreshAll();

        planner.searchNow();
    }
}
