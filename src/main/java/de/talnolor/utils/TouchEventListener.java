package de.talnolor.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touch gesture listener that gets informed when fingers are lifted or a touch is cancelled.
 */
public interface TouchEventListener extends GestureDetector.OnGestureListener {

    /**
     * Called by the touch gesture detector when a finger is lifted.
     *
     * @param e The motion event that occurred.
     * @return true if the event is consumed, else false
     */
    boolean onTouchUp(MotionEvent e);

    /**
     * Called if a touch has been cancelled.
     */
    void onTouchCancelled();
}
