package de.talnolor.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

class ExpandedTouchDelegate extends TouchDelegate {

    /**
     * Holds the expander so the view's visibility is read at touch time; INVISIBLE views still
     * receive touches.
     */
    final TouchAreaExpander owner;

    ExpandedTouchDelegate(TouchAreaExpander owner, Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // don't let delegate responding on an invisible views touch events
        // that's taking place on its bounds
        if (owner.view.getVisibility() == View.GONE) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
