/*
 * Turns a vertical fling into a click on the owner's stored view.
 */
package de.talnolor.ui.planner.details;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FlingTouchListener owner;

    FlingGestureListener(FlingTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean swipe = false;
        // Either direction counts once the vertical travel is more than 50 pixels: a move from y
        // 300 to 240 is 60 and clicks, while 300 to 270 is only 30 and does not.
        if (e1.getY() - e2.getY() > 50) {
            swipe = true;
        } else if (e2.getY() - e1.getY() > 50) {
            swipe = true;
        }
        if (swipe) {
            owner.view.performClick();
        }
        // Returns true even when no click happens, so every fling is reported as handled.
        return true;
    }

}
