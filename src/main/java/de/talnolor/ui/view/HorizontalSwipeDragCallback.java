/*
 * Drives a HorizontalSwipeLayout through ViewDragHelper. Only the content view can be dragged, its
 * position is clamped toward a start or an end panel, and on release it settles at start, center
 * or end. Fixed swipe modes set the side directly, while mode 3 picks it from the content's
 * position relative to centerRect. The chosen side is kept in layout.layoutMode and read by the
 * clamping, release and position callbacks.
 */
package de.talnolor.ui.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.view.ViewParent;

import de.talnolor.utils.ContextUtils;

/**
 * Swipe modes used here: 1 = end, 2 = start, 3 = automatic
 */
class HorizontalSwipeDragCallback extends ViewDragHelper.Callback {
    final HorizontalSwipeLayout layout;

    HorizontalSwipeDragCallback(HorizontalSwipeLayout layout) {
        super();
        this.layout = layout;
    }

    /**
     * Darf der Nutzer die View verschieben
     */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Swiping must be enabled and the touched child must be the content view. The side panels
        // are never captured.
        return layout.swipeEnabled && child == layout.contentView;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            ViewParent parent = layout.getParent();
            // Once a drag starts, ancestors are told not to intercept touches, so a scrolling
            // parent cannot take over the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }

    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A nonzero range marks only the content view as horizontally draggable. The real limits
        // come from clampViewPositionHorizontal.
        return child == layout.contentView ? 1000 : 0;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        //Restrict to border of Layout
        if (layout.getChildCount() == 1) {
            // With a single child there is no panel to reveal. Since left equals the current left
            // plus dx, returning left - dx keeps the view where it is.
            return left - dx;
        }
        else {
            // In automatic mode, a left to the right of centerRect.left selects start and one to
            // the left selects end. Exactly at centerRect.left, the drag direction decides, so dx
            // 5 selects start.
            if (layout.swipeMode == 3) { //Switch between end and start mode
                if (left > layout.centerRect.left) {
                    layout.layoutMode = 2;
                }
                else if (left < layout.centerRect.left) {
                    layout.layoutMode = 1;
                }
                else {
                    if (dx > 0) {
                        layout.layoutMode = 2;
                    }
                    else {
                        layout.layoutMode = 1;
                    }
                }
            }
            else {
                layout.layoutMode = layout.swipeMode;
            }

            switch (layout.layoutMode) {
                case 2:
                    int startMax = (layout.startView.getWidth() + layout.getPaddingLeft());
                    // Start side: with padding 0 and a 120-wide start panel, a proposed 150
                    // becomes 120 and -10 becomes 0.
                    left = Math.min(Math.max(left, layout.getPaddingLeft()), startMax);

                    // Only the panel on the active side is visible during the drag.
                    if (layout.startView != null) {
                        layout.startView.setVisibility(View.VISIBLE);
                    }
                    if (layout.endView != null) {
                        layout.endView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    int endMax = (layout.getWidth() - layout.contentView.getWidth() - layout.getPaddingRight());
                    // End side: left stays between the position that fully exposes the end panel
                    // and endMax. With width 400, content 400, an end panel of 100 and padding 0,
                    // the range is -100 to 0.
                    left = Math.min(Math.max(left, layout.getWidth() - layout.endView.getWidth() - layout.contentView.getWidth() - layout.getPaddingRight()), endMax);
                    if (layout.startView != null) {
                        layout.startView.setVisibility(View.GONE);
                    }
                    if (layout.endView != null) {
                        layout.endView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // A layoutMode other than 1 or 2 leaves left unclamped.
            return left;
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // xvel is converted to dp before it is compared with swipeDuration, which serves as the
        // fling threshold here.
        float velocity = ContextUtils.pxToDp(layout.getContext(), xvel);
        int side = 0;
        if (layout.layoutMode == 1) {
            // side is how far the content travels from center to fully expose the active panel.
            side = Math.abs(layout.centerRect.left - layout.endRect.left);
        }
        else {
            side = Math.abs(layout.centerRect.left - layout.startRect.left);
        }
        // When that travel exceeds swipeThreshold, a fast fling on the start side settles by
        // direction: rightward opens start, leftward returns to center.
        if (side > layout.swipeThreshold && layout.layoutMode == 2) {
            if (velocity > layout.swipeDuration) {
                //fling right - moving right
                layout.slideToStart();
                return;
            }
            else if (velocity < -layout.swipeDuration) {
                //fling left - moving left
                layout.slideToCenter();
                return;
            }
        }
        else if (side > layout.swipeThreshold) {
            // On the end side, a leftward fling opens the end panel and a rightward one returns to
            // center.
            if (velocity < -layout.swipeDuration) {
                //slide end view in from right
                layout.slideToEnd();
                return;
            }
            else if (velocity > layout.swipeDuration) {
                //moving right again
                layout.slideToCenter();
                return;
            }
        }

        // Without a deciding fling, the halfway point decides. With travel 120 and center 0, side
        // becomes 60, so a release at |left| 50 returns to center and one at 70 opens the panel.
        side = side / 2 + layout.centerRect.left;
        if (Math.abs(releasedChild.getLeft()) <= side) {
            layout.slideToCenter();
        }
        else {
            if (layout.layoutMode == 2) {
                layout.slideToStart();
            }
            else {
                layout.slideToEnd();
            }
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == layout.contentView && layout.swipeListener != null) {
            // Start side: notifyListener runs on each change at or beyond startRect.left. End
            // side: it runs on each change at or before endRect.left.
            if (layout.swipeMode == 2 || (layout.swipeMode == 3 && layout.layoutMode == 2)) {
                if (left >= layout.startRect.left) {
                    layout.notifyListener();
                }
            }
            else {
                if (left <= layout.endRect.left) {
                    layout.notifyListener();
                }
            }
        }
        // A redraw is scheduled after every position change.
        ViewCompat.postInvalidateOnAnimation(layout);
    }
}
