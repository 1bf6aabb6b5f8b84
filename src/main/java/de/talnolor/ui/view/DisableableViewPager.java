/*
 * Extends ViewPager with a pagingEnabled switch. When it is off, touches are swallowed and
 * setCurrentItem is ignored. The IgnoreDisabled methods still change the page from code.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping and page changes can be switched off.
 */
public class DisableableViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public DisableableViewPager(Context context) {
        super(context);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pagingEnabled) {
            // Returning true consumes the gesture here, so the pager does not scroll and the event
            // is not handed up to parents.
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled the pager never intercepts, so child views still receive their touches.
        return pagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public void setCurrentItem(int item) {
        if (pagingEnabled) {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pagingEnabled) {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void setCurrentItemIgnoreDisabled(int item) {
        // Bypasses the flag by calling the ViewPager implementation directly.
        super.setCurrentItem(item);
    }

    public void setCurrentItemIgnoreDisabled(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }
}
