package de.talnolor.maps.screen;

import de.talnolor.data.GeoPoint;

/**
 * Debounced snapping of the expandable map: looks up the location at the last point that was set.
 */
class PendingDataRunnable implements Runnable {

    final ExpandableMapScreen screen;
    private GeoPoint data;

    PendingDataRunnable(ExpandableMapScreen screen) {
        this.screen = screen;
    }

    synchronized void setData(GeoPoint data) {
        this.data = data;
    }

    @Override
    public void run() {
        GeoPoint point;
        synchronized (this) {
            point = data;
        }
        if (point != null) {
            screen.mapBridge.startSnap(point);
        }
    }
}
