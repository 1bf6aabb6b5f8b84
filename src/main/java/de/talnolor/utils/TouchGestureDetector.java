/*
 * GestureDetector that, after normal gesture handling, also tells its TouchEventListener about
 * cancelled touches and lifted fingers.
 */
package de.talnolor.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureDetector extends GestureDetector {

    private final TouchEventListener listener;

    public TouchGestureDetector(Context context, TouchEventListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onTouchCancelled();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // onTouchUp is evaluated before the ||, so it always runs; a true result marks the
            // event consumed even when the detector did not consume it.
            consumed = listener.onTouchUp(ev) || consumed;
        }
        return consumed;
    }
}
