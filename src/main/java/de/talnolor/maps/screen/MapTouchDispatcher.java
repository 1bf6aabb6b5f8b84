package de.talnolor.maps.screen;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class MapTouchDispatcher implements View.OnTouchListener {

    final ExpandableMapScreen screen;

    MapTouchDispatcher(ExpandableMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean propagate = false;
        boolean intercept = false;

        // every detector gets the event; the result is true if any of them handled it
        for (GestureDetector detector : this.screen.gestureDetectors) {
            // The call stays left of || so that later detectors still get the event after an
            // earlier one handled it.
            propagate = detector.onTouchEvent(event) || propagate;
            intercept = intercept || propagate;
        }

        return intercept;
    }
}
