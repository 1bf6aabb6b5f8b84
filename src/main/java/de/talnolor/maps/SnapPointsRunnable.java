/*
 * Converts each screen corner of the snap box into a map coordinate, adds the results to a shared
 * list, then sets the done flag that SnapTask polls.
 */
package de.talnolor.maps;

import android.graphics.Point;

import de.talnolor.data.GeoPoint;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class SnapPointsRunnable implements Runnable {
    final SnapTask task;
    private final Point[] booleanBox;
    private final AtomicBoolean done;
    private List<GeoPoint> box;

    SnapPointsRunnable(SnapTask task, Point[] booleanBox, List<GeoPoint> box, AtomicBoolean done) {
        this.task = task;
        this.booleanBox = booleanBox;
        this.box = box;

        this.done = done;
    }

    @Override
    public void run() {
        for (Point bb : booleanBox) {
            GeoPoint geoPoint = task.owner.screen.toMapCoordinate(bb);
            box.add(geoPoint);
        }
        done.set(true);
    }
}
