/*
 * Hides the keyboard on every touch in the result list. It returns false so the list still scrolls
 * and item clicks still reach ResultClickListener.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import de.talnolor.utils.ContextUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {

    final LocationSearchFragment fragment;

    TouchHideKeyboardListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent payload) {
        /*
         * simply hide the keyboard
         */
        ContextUtils.hideKeyboard(fragment.getContext(), fragment.rootView);

        /*
         * do not consume the motion event
         */
        return false;
    }

}
