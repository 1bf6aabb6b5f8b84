/*
 * Converts the map position to a screen point, writing into the Point it was given, then sets the
 * done flag that SnapTask busy-waits on.
 */
package de.talnolor.maps;

import android.graphics.Point;

import de.talnolor.data.GeoPoint;

import java.util.concurrent.atomic.AtomicBoolean;

class SnapQueryRunnable implements Runnable {
    final SnapTask task;
    private final GeoPoint route;
    private final AtomicBoolean done;
    private Point p;

    public SnapQueryRunnable(SnapTask task, GeoPoint mapPosition, Point screenStart, AtomicBoolean done) {
        this.task = task;
        this.route = mapPosition;
        this.p = screenStart;
        this.done = done;
    }

    @Override
    public void run() {

        task.owner.screen.toScreenPoint(route, p);
        // Set last, so the caller reads p only after it is filled.
        done.set(true);
    }
}
