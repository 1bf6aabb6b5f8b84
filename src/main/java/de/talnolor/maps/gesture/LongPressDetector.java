/*
 * Detects a long press on the map. A touch-down schedules a timer task that fires after the
 * platform long-press timeout, and later events cancel it. A move cancels only when the map center
 * has shifted since the last event, so a finger that moves without scrolling the map keeps the
 * press alive. Lifting, cancelling, or other actions carrying more than one pointer also cancel.
 * Every branch returns false, so no touch is consumed here.
 */
package de.talnolor.maps.gesture;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.view.MapView;

import java.util.Timer;

public class LongPressDetector {
    MapView mapView;
    private Timer timer = new Timer();
    private GeoPoint lastPosition;

    public LongPressDetector(@NonNull MapView mapView){
        this.mapView = mapView;
    }

    public boolean onTouch(@NonNull MotionEvent touch, LongPressListener listener){
        if(touch.getAction() == MotionEvent.ACTION_DOWN){
            // A fresh Timer is needed for each press because a cancelled Timer cannot schedule
            // again.
            timer  = new Timer();
            // The event is copied with obtain so it stays usable after the framework recycles the
            // original.
            timer.schedule(new LongPressTask(this, MotionEvent.obtain(touch), listener), ViewConfiguration.getLongPressTimeout());
            lastPosition = mapView.getCenter();
            return false;
        } else if (touch.getAction() == MotionEvent.ACTION_MOVE){
            if(!mapView.getCenter().equals(lastPosition)){
                (timer).cancel();
            }
            lastPosition = mapView.getCenter();
            return false;
        } else if (touch.getAction() == MotionEvent.ACTION_UP || touch.getAction() == MotionEvent.ACTION_CANCEL) {
            (timer).cancel();
            return false;
        } else if(touch.getPointerCount() > 1) {
            (timer).cancel();
            return false;
        }

        return false;
    }
}
