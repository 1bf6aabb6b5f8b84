package de.talnolor.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping and page changes can be switched off. val is true while paging is
 * enabled.
 */
public class DisableableViewPager extends ViewPager {
    private boolean val = true;

    public DisableableViewPager(Context context) {
        super(context);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!val) {
            // The event is consumed without passing it to super, so swipe gestures do nothing
            // while disabled.
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, nothing is intercepted, so children still receive their touches.
        return val && super.onInterceptTouchEvent(event);

    }

    @Override
    public void setCurrentItem(int item) {
        // While disabled, page changes from code are ignored too. Use the IgnoreDisabled variants
        // to change the page anyway.
        if (val) {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (val) {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void setCurrentItemIgnoreDisabled(int item) {
        super.setCurrentItem(item);
    }

    public void setCurrentItemIgnoreDisabled(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setPagingEnabled(boolean enabled) {
        val = enabled;
    }

    public boolean isPagingEnabled() {
        return val;
    }
}
