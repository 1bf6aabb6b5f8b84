package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.talnolor.utils.ViewUtils;

/**
 * Special {@link DisableableViewPager}, for use with 'navigate to' and 'map' cards.
 * It ignores touches, when we've touched the {@link ViewPagerSlidingPanelFillerView}
 */

public class NavigateMapCardViewPager extends DisableableViewPager {

    public NavigateMapCardViewPager(Context context) {
        super(context);
    }

    public NavigateMapCardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On ACTION_DOWN over a ViewPagerSlidingPanelFillerView, returning false declines the whole
     * gesture, so the pager receives none of its later events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && ViewUtils.findViewAt(this, (int) ev.getRawX(), (int) ev.getRawY())
                instanceof ViewPagerSlidingPanelFillerView) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
