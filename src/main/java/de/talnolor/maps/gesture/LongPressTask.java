/*
 * Timer task that converts the saved touch point into a geographic point through the map's
 * projection. It runs on the Timer's background thread and hands the listener a Location2 built
 * from the point's E6 longitude and latitude.
 */
package de.talnolor.maps.gesture;

import android.view.MotionEvent;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;

import java.util.TimerTask;

class LongPressTask extends TimerTask {
    final LongPressDetector owner;
    final MotionEvent event;
    final LongPressListener listener;

    LongPressTask(LongPressDetector owner, MotionEvent event, LongPressListener listener) {
        this.owner = owner;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public void run() {
        MapProjection projection = owner.mapView.getProjection();
        GeoPoint gp = projection.toGeoPoint(event.getX(), event.getY());
        if (listener != null) {
            listener.onLongPress(new Location2("", gp.getLongitudeE6(), gp.getLatitudeE6()));
        }
    }
}
