/*
 * A horizontal scroll view that moves only under program control. init installs a touch listener
 * that consumes every touch, the view never intercepts touches meant for its children, only
 * EditTexts may take focus, and it never scrolls to reveal a focused child. scrollToPosition
 * defers the scroll until after the next layout through ScrollAfterLayoutListener. onScrollChanged
 * reports arrival at the position registered with setScrollDoneListener.
 */
package de.talnolor.app.tablet;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

public class TabletContentScrollView extends HorizontalScrollView {

    private Handler handler;
    private ScrollDoneListener scrollDoneListener;
    /**
     * This is the horizontal offset at which the listener fires; -1 means the rightmost scroll
     * position.
     */
    private int targetScrollPosition;

    private boolean scrollable = true;

    public TabletContentScrollView(Context context) {
        super(context);
        init();
    }

    public TabletContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletContentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        handler = new Handler();

        setOnTouchListener(new ScrollTouchBlocker(this));
    }

    @SuppressWarnings("unused")
    public void setScrollDoneListener(ScrollDoneListener scrollDoneListener, int targetScrollPosition) {
        this.scrollDoneListener = scrollDoneListener;
        this.targetScrollPosition = targetScrollPosition;
    }

    @SuppressWarnings("unused")
    public void clearScrollDoneListener() {
        scrollDoneListener = null;
    }

    @Override
    protected void onScrollChanged(int xPos, int yPos, int oldXPos, int oldYPos) {
        super.onScrollChanged(xPos, yPos, oldXPos, oldYPos);

        // With a target of -1, a viewport 800px wide and a child whose right edge is at 2400px,
        // this fires when xPos reaches 1600. The listener stays registered, so it fires again on
        // any later matching scroll.
        if (
                scrollDoneListener != null &&
                        (
                                xPos == targetScrollPosition ||
                                        targetScrollPosition == -1 && xPos + getWidth() == getChildAt(0).getRight()
                        )
                ) {
            scrollDoneListener.onScrollDone();
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @SuppressWarnings("unused")
    public boolean getScrollable() {
        return scrollable;
    }

    public void scrollToPosition(final int x, final int y, final boolean animated) {
        if (handler == null)
            return;

        int _x = x;
        int _y = y;

        //Clamp positions
        if (x != -1) {
            _x = Math.max(0, x);
        }
        if (y != -1) {
            _y = Math.max(0, y);
        }

        //Check if we already are on target position
        if (_x == getScrollX() && _y == getScrollY() && scrollDoneListener != null) {
            scrollDoneListener.onScrollDone();
            return;
        }
        if (!ViewCompat.isInLayout(this)) {
            requestLayout();
        }
        // The listener removes itself after the first layout pass and then performs the scroll, so
        // each call schedules exactly one scroll.
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayoutListener(this, _x, _y, animated));
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // only EditTexts may take focus
        if (focused instanceof EditText)
            super.requestChildFocus(child, focused);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // never scroll to reveal a focused child
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // never intercept touch events
        return false;
    }

}
