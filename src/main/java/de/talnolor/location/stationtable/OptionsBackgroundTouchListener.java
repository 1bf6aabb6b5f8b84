/*
 * Touch handler that hides the options view on any touch event and consumes that event.
 */
package de.talnolor.location.stationtable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class OptionsBackgroundTouchListener implements View.OnTouchListener {
    final StationTableOverviewOptions options;

    OptionsBackgroundTouchListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        options.setVisibility(View.GONE);
        // Returning true consumes the event, so the view underneath does not receive it. The first
        // ACTION_DOWN already hides the options.
        return true;
    }
}
