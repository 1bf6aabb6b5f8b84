/*
 * One-shot layout listener that scrolls a TabletContentScrollView to a stored position once the
 * next layout pass has finished, when child sizes are final.
 */
package de.talnolor.app.tablet;

import android.view.ViewTreeObserver;

class ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final TabletContentScrollView scrollView;
        final int targetX;
        final int targetY;
        final boolean smooth;

        ScrollAfterLayoutListener(TabletContentScrollView scrollView, int x, int y, boolean smooth) {
            this.scrollView = scrollView;
            targetX = x;
            targetY = y;
            this.smooth = smooth;
        }

        @Override
        public void onGlobalLayout() {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // A value of -1 on either axis stands for the child's full width or height, which is
            // the far end of the content.
            int _x = targetX == -1 ? scrollView.getChildAt(0).getWidth() : targetX;
            int _y = targetY == -1 ? scrollView.getChildAt(0).getHeight() : targetY;

            if (smooth) {
                scrollView.smoothScrollTo(_x, _y);
            } else {
                scrollView.scrollTo(_x, _y);
            }
        }
    }
