/*
 * Keeps horizontal swipes inside a home module's ViewPager. When horizontal travel exceeds
 * vertical, the first move claims the gesture from the pager's parent. Every move, whatever its
 * direction, disables each SwipeRefreshLayout above the pager. Up or cancel releases the claim and
 * re-enables them. It always returns false, so the pager still handles each event itself.
 */
package de.talnolor.home.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

class PagerTouchListener implements View.OnTouchListener {
    final HomeModulePagerView pagerView;
    /**
     * Raw screen coordinates of the last down event; every move measures its deltas from them.
     */
    int downX;
    int downY;
    /**
     * Set once per gesture so the disallow request is sent only on the first qualifying move; it
     * is cleared on up or cancel.
     */
    boolean scrolling;

    PagerTouchListener(HomeModulePagerView view) {
        pagerView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) motionEvent.getRawX();
                downY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int absoluteDeltaX = Math.abs((int) motionEvent.getRawX() - downX);
                int absoluteDeltaY = Math.abs((int) motionEvent.getRawY() - downY);

                // Example: a move 30 px right and 10 px down gives 30 > 10, so the parent stops
                // intercepting; equal deltas do not count.
                if (!scrolling && absoluteDeltaX > absoluteDeltaY) {
                    pagerView.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                    scrolling = true;
                }

                // disable scrolling in parent refresh layout
                ViewParent parent = pagerView.viewPager.getParent();
                while (parent != null) {
                    if (parent instanceof SwipeRefreshLayout) {
                        ((SwipeRefreshLayout) parent).setEnabled(false);
                    }
                    parent = parent.getParent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pagerView.viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                scrolling = false;

                // enable scrolling in parent refresh layout
                parent = pagerView.viewPager.getParent();
                while (parent != null) {
                    if (parent instanceof SwipeRefreshLayout) {
                        ((SwipeRefreshLayout) parent).setEnabled(true);
                    }
                    parent = parent.getParent();
                }
                break;
            default:
        }
        return false;
    }
}
