/*
 * Passes touch events on a view to a gesture detector, whose FlingGestureListener clicks the
 * stored view when a vertical fling is detected.
 */
package de.talnolor.ui.planner.details;

import android.annotation.SuppressLint;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

class FlingTouchListener implements View.OnTouchListener {

    final ConnectionRequestScreen planner;
    private final GestureDetectorCompat detector;
    /**
     * The view that is clicked on a fling, which need not be the view this listener is attached
     * to.
     */
    final View view;

    public FlingTouchListener(ConnectionRequestScreen planner, View view) {
        this.planner = planner;
        this.detector = new GestureDetectorCompat(planner.getContext(), new FlingGestureListener(this));
        this.view = view;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned unchanged, so only events the detector consumes stop
        // further touch handling.
        return detector.onTouchEvent(event);
    }
}
