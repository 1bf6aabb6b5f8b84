/*
 * Passes touch events on to the sliding panel, except an initial press that lands on a filler
 * view.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.utils.ViewUtils;

/**
 * {@link SlidingUpPanelLayout} that does not handle touch events starting on areas covered by a
 * {@link ViewPagerSlidingPanelFillerView}.
 */
public class FillerViewSlidingUpPanelLayout extends SlidingUpPanelLayout {

    public FillerViewSlidingUpPanelLayout(Context context) {
        super(context);
    }

    public FillerViewSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillerViewSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The view under the press is found from raw screen coordinates. Returning false for
        // ACTION_DOWN leaves the gesture unconsumed, so Android stops delivering the rest of that
        // gesture to this view's onTouchEvent.
        if (event.getAction() != MotionEvent.ACTION_DOWN
                || !(ViewUtils.findViewAt(this, (int) event.getRawX(), (int) event.getRawY()) instanceof ViewPagerSlidingPanelFillerView)) {
            return super.onTouchEvent(event);
        }

        return false;
    }
}
