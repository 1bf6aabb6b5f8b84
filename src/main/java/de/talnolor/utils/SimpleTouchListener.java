/*
 * Adapter with no-op TouchEventListener callbacks; onTouchUp returns false, so a lifted finger is
 * not reported as consumed.
 */
package de.talnolor.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleTouchListener extends GestureDetector.SimpleOnGestureListener implements TouchEventListener {

    @Override
    public boolean onTouchUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchCancelled() {
    }
}
