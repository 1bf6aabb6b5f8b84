/*
 * Gives a view focus when a touch goes down or up and it does not have focus yet; both cases fall
 * through to return false, so the touch still reaches the view's own handling.
 */
package de.talnolor.ticketing.action.dialog;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View pV, MotionEvent pEvent) {
        switch (pEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!pV.hasFocus()) {
                    pV.requestFocus();
                }
            default:
                return false;
        }
    }
}
