/*
 * A container that lets the user drag its content child sideways to uncover one or two side
 * children, using a ViewDragHelper with HorizontalSwipeDragCallback. onFinishInflate assigns the
 * inflated children to the content, start and end roles. onLayout places them, and updateRects
 * then derives the content's resting positions: centered, moved right to uncover the start view,
 * or moved left to uncover the end view. Touch events are routed into dragHelper, and the slideTo
 * methods animate the content to one of those rects while computeScroll advances each frame. The
 * bits of swipeMode decide which sides exist, and init swaps them for right-to-left layouts.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.utils.ContextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class HorizontalSwipeLayout extends ViewGroup {

    /**
     * Assigned in onFinishInflate; this is the child that gets dragged, while startView and
     * endView stay null when their side has no child.
     */
    View contentView;
    View startView;
    View endView;
    /**
     * Resting positions of the content child in this layout's own coordinates, rebuilt by
     * updateRects after every layout pass.
     */
    Rect centerRect = new Rect();
    Rect startRect = new Rect();
    Rect endRect = new Rect();
    int layoutMode = 1;
    ViewSelectionListener swipeListener = null;
    /**
     * Lets notifyListener queue at most one HorizontalSwipeResetRunnable while this flag is true.
     */
    AtomicBoolean callbackPending = new AtomicBoolean(false);
    private ViewDragHelper dragHelper;
    /**
     * Built in a field initializer so that it already exists when init passes it to
     * ViewDragHelper.create.
     */
    private ViewDragHelper.Callback dragCallback = new HorizontalSwipeDragCallback(this);
    private Rect startHitRect = new Rect();
    private Rect endHitRect = new Rect();
    protected boolean swipeEnabled = true;
    // bit flags: 1 = swipe to end, 2 = swipe to start, 3 = both
    protected int swipeMode = 1;
    protected int swipeDuration = 600;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here; 8 dp becomes the default in pixels.
     */
    protected int swipeThreshold = ContextUtils.dpToPx(getContext(), 8.0F);
    public HorizontalSwipeLayout(Context context) {
        super(context);
        init(context, null);

    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // A sensitivity of 1.0 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.f, dragCallback);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.HorizontalSwipeLayout, 0, 0);

            // Styleable index 2 feeds swipeMode, 1 feeds swipeDuration and 0 feeds swipeThreshold,
            // and each falls back to its field default.
            swipeMode = a.getInt(2, 1);
            swipeDuration = a.getInt(1, 600);
            swipeThreshold = a.getDimensionPixelSize(0, ContextUtils.dpToPx(context, 8.0F));

            a.recycle();
        }

        // in right-to-left layouts start and end are swapped
        if (ContextUtils.isRtlLayout(context)) {
            // Only the single-side modes are swapped, so 1 becomes 2 and 2 becomes 1; mode 3 has
            // both bits and stays as it is.
            if (swipeMode == 1) {
                swipeMode = 2;
            } else if (swipeMode == 2) {
                swipeMode = 1;
            }
        }
    }

    /**
     * Sizes this layout to its largest visible child plus padding, clamped by the measure specs;
     * GONE children are skipped entirely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMax = 0;
        int heightMax = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // First let children decide their size.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // Update our size, based on the largest child's size
                widthMax = Math.max(child.getMeasuredWidth(), widthMax);
                heightMax = Math.max(child.getMeasuredHeight(), heightMax);
            }
        }

        // Add in our padding
        widthMax += getPaddingLeft() + getPaddingRight();
        heightMax += getPaddingBottom() + getPaddingTop();

        int widthSizeAndState;
        int heightSizeAndState;

        // Worked example: with AT_MOST 300, children 200 and 250 wide and padding 10 + 10,
        // widthMax is 270 and is used; with a 300-wide child it becomes 320 and is clamped to 300.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                widthSizeAndState = widthSize;
                break;

            case MeasureSpec.AT_MOST:
                if (widthMax > widthSize) {
                    widthSizeAndState = widthSize;
                } else {
                    widthSizeAndState = widthMax;
                }
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                widthSizeAndState = widthMax;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                heightSizeAndState = heightSize;
                break;

            case MeasureSpec.AT_MOST:
                if (heightMax > heightSize) {
                    heightSizeAndState = heightSize;
                } else {
                    heightSizeAndState = heightMax;
                }
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                heightSizeAndState = heightMax;
                break;
        }

        setMeasuredDimension(widthSizeAndState, heightSizeAndState);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // flip starts with every bit set, so its bit 2 is clear only after the one child that has
        // been placed at the left edge.
        int flip = -1;
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            final int childLeft;
            final int childTop;
            final int childRight;
            final int childBottom;

            int minX = getPaddingLeft();
            // Bounds are in local coordinates, so the parent's l and t are subtracted; the max
            // with 0 guards against padding wider than the view.
            int maxX = Math.max(r - l - getPaddingRight(), 0);
            int minY = getPaddingTop();
            int maxY = Math.max(b - t - getPaddingBottom(), 0);

            // children matching the parent fill the space inside the padding
            final LayoutParams lp = child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // MATCH_PARENT children take the whole padded width or height instead of their
            // measured size.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                width = maxX - minX;
            }
            if (lp.height == LayoutParams.MATCH_PARENT) {
                height = maxY - minY;
            }

            // then we check where to layout it
            if ((swipeMode & 2 & flip) != 0 || (count == 3 && (flip & 2) != 0)) {
                childLeft = getPaddingLeft();
                childTop = getPaddingTop();
                childRight = Math.min(getPaddingLeft() + width, maxX);
                childBottom = Math.min(getPaddingTop() + height, maxY);
                // Clears bit 2 of flip so that every later child goes to the right-hand branch.
                flip ^= 2;
            } else {
                // Right-aligned against the right padding and clamped so the left edge never
                // crosses the left padding; the bottom is stretched to the bottom padding whatever
                // the measured height.
                childLeft = Math.max(r - getPaddingRight() - width - l, minX);
                childTop = getPaddingTop();
                childRight = Math.min(r - getPaddingRight() - l, maxX);
                childBottom = Math.min(b - getPaddingBottom() - t, maxY);
            }

            child.layout(childLeft, childTop, childRight, childBottom);
        }
        // The rects depend on the content's final bounds, so they are rebuilt after every child
        // has been laid out.
        updateRects();
    }

    /**
     * This creates the rects for animation / swiping
     */
    private void updateRects() {
        // contentView must already be set, which onFinishInflate does only for one to three
        // children.
        centerRect.left = contentView.getLeft();
        centerRect.right = contentView.getRight();
        startRect.top = endRect.top = centerRect.top = contentView.getTop();
        startRect.bottom = endRect.bottom = centerRect.bottom = contentView.getBottom();

        if (swipeEnabled) {
            if (startView != null) {
                // Example: content at 0..400 with a start view 120 wide gives startRect 120..520,
                // and an end view 80 wide gives endRect -80..320.
                startRect.left = centerRect.left + startView.getWidth();
                startRect.right = centerRect.right + startView.getWidth();
                startView.getHitRect(startHitRect);
            }

            if (endView != null) {
                endRect.left = centerRect.left - endView.getWidth();
                endRect.right = centerRect.right - endView.getWidth();
                endView.getHitRect(endHitRect);
            }
        } else {
            // With swiping off, the start target collapses onto the center position.
            startRect.left = centerRect.left;
            startRect.right = centerRect.right;
        }
    }

    /**
     * Assigns the child roles once inflation is complete, throwing when mode 3 has fewer than
     * three children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() < 3 && swipeMode == 3) {
            throw new RuntimeException("3 views must be given when both swipe types are set");
        }

        if (getChildCount() == 1) {
            contentView = getChildAt(0);
        } else if (getChildCount() == 2) {
            // With two children, child 0 becomes the end view for bit 1 or the start view for bit
            // 2, and child 1 is always the content.
            if ((swipeMode & 1) != 0) {
                endView = getChildAt(0);
            }
            if ((swipeMode & 2) != 0) {
                startView = getChildAt(0);
            }
            contentView = getChildAt(1);
        } else if (getChildCount() == 3) {
            // With three children the roles are fixed by order: start, end, then content, whatever
            // the mode.
            startView = getChildAt(0);
            endView = getChildAt(1);
            contentView = getChildAt(2);
        }

        // Side views start out hidden from accessibility services because the content covers them
        // at first.
        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (startView != null) {
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Lets ViewDragHelper decide whether a gesture becomes a drag and should be taken from the
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // During a drag, the view's own touch handling receives a cancelled copy instead, so a
        // press or click it had begun is abandoned; the copy is recycled after use.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // while dragging, pass a cancel event on instead of the original one
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        } else {
            super.onTouchEvent(ev);
        }

        // A down event goes through shouldInterceptTouchEvent, and every later event goes through
        // processTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            dragHelper.processTouchEvent(ev);
        }
        // Returning true keeps this view receiving the rest of the gesture after the down event.
        return true;
    }

    public void slideToCenter() {
        // smoothSlideViewTo only starts the settle; the invalidate brings computeScroll, which
        // moves the content frame by frame.
        dragHelper.smoothSlideViewTo(contentView, centerRect.left, centerRect.top);
        ViewCompat.postInvalidateOnAnimation(this);
        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (startView != null) {
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public void slideToStart() {
        // Ignored unless bit 2 of swipeMode is set; slideToEnd applies the same guard with bit 1.
        if ((swipeMode & 2) == 0) {
            return;
        }
        dragHelper.smoothSlideViewTo(contentView, startRect.left, startRect.top);
        ViewCompat.postInvalidateOnAnimation(this);
        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (startView != null) {
            // Only the uncovered side is exposed to accessibility, and the other side stays
            // hidden.
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    public void slideToEnd() {
        if ((swipeMode & 1) == 0) {
            return;
        }
        dragHelper.smoothSlideViewTo(contentView, endRect.left, endRect.top);
        ViewCompat.postInvalidateOnAnimation(this);
        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (startView != null) {
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }


    void notifyListener() {

        // compareAndSet turns the flag from false to true only once, so repeated calls before it
        // is cleared post nothing; nothing is posted without a listener.
        if (swipeListener != null && callbackPending.compareAndSet(false, true)) {
            post(new HorizontalSwipeResetRunnable(this));
        }

    }



    @Override
    public void computeScroll() {
        // Passing true defers the idle-state callback; the loop re-invalidates until settling
        // reports that it is finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        // The rects are rebuilt before the slide, so a disabled layout also collapses the start
        // target onto the center.
        updateRects();
        slideToCenter();
    }

    /**
     * Sets the listener that is notified about swipes of this layout
     *
     * @param swipeListener the listener
     */
    public void setOnSwipeListener(@Nullable ViewSelectionListener swipeListener) {
        this.swipeListener = swipeListener;
    }

}
