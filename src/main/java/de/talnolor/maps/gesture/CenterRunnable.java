/*
 * Holds a map position so a delayed main-thread task can later recenter the owning scroller on it.
 */
package de.talnolor.maps.gesture;

import de.talnolor.data.GeoPoint;

class CenterRunnable implements Runnable {
    final MapScroller owner;
    final GeoPoint position;

    CenterRunnable(MapScroller owner, GeoPoint gp) {
        this.owner = owner;
        position = gp;
    }

    @Override
    public void run() {
        owner.centerNow(position);
    }
}
