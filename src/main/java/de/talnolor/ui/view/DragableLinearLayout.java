package de.talnolor.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

import java.util.Collections;
import java.util.List;

/**
 * This Layout takes a touchable view and makes the whole layout snap to an anchor point
 * when released. A sticked view can be put under this layout and will be moved along the
 * drag and drop movement while staying on it's base position.
 *
 * </p>
 * Setup: Put a touchable view inside this layout. Set it as a move-handle
 * on this layout. Add the sticked views.
 * Optionally set an ImageView to indicate the state of the layout with it's icon.
 * Set the anchor points and, if needed, wire up a listener for the moment
 * when the move stopped.
 */
public class DragableLinearLayout extends LinearLayout {
    private List<View> moveHandles = Collections.emptyList();
    private List<Float> anchorPoints = Collections.emptyList();
    /**
     * These are the clamp bounds while dragging. setAnchorPoints replaces them with the smallest
     * and largest anchor.
     */
    private float minAnchor = Float.MIN_VALUE;
    private float maxAnchor = Float.MAX_VALUE;
    DragPositionListener snapListener;
    private ImageView expandIndicator;

    private ViewTranslationState stickyController;

    private float touchDownY;
    private float startTranslationY;
    // true if currently moving the handle to change the state of the map
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private boolean ignoreTouch;

    public DragableLinearLayout(Context context) {
        super(context);
    }

    public DragableLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public DragableLinearLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public DragableLinearLayout(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
    }

    private static ViewPropertyAnimator smoothAnimator(View view) {
        // Layout and sticky view use the same duration and interpolator, so they move in step.
        return view.animate().setDuration(300).setInterpolator(new LinearOutSlowInInterpolator());
    }

    public void setStickiedView(@NonNull View view) {
        stickyController = new ViewTranslationState(view);
    }

    public void setMoveHandles(List<View> handles) {
        moveHandles = handles;
    }

    public void setAnchorPoints(@NonNull List<Float> anchorPoints) {
        // The list is kept by reference, so later changes to it bypass the min/max computed here.
        this.anchorPoints = anchorPoints;
        if (!this.anchorPoints.isEmpty()) {
            minAnchor = maxAnchor = anchorPoints.get(0);
            for (Float anchor : anchorPoints) {
                if (anchor < minAnchor) {
                    minAnchor = anchor;
                }
                if (anchor > maxAnchor) {
                    maxAnchor = anchor;
                }
            }
        } else {
            minAnchor = Float.MIN_VALUE;
            maxAnchor = Float.MAX_VALUE;
        }
    }

    public void setOnSnapListener(@SuppressWarnings("SameParameterValue") DragPositionListener snapListener) {
        this.snapListener = snapListener;
    }

    public void setExpandIndicator(ImageView view) {
        this.expandIndicator = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true once a drag has started, which takes the rest of the gesture away from the
        // children.
        return handleTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Always consuming keeps the later events of the gesture coming to this view.
        return true;
    }


    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down inside a move handle starts tracking. ignoreTouch stays set until
                // the next down.
                ignoreTouch = !isInMoveHandle(event);
                if (ignoreTouch) {
                    // perform click of sub views
                    return false;
                }

                velocityTracker = VelocityTracker.obtain();
                velocityTracker.clear();
                addMovement(event);

                // Raw screen Y is used because the layout itself moves; a view-relative Y would
                // shift with the translation.
                touchDownY = event.getRawY();
                startTranslationY = getTranslationY();
                if (stickyController != null) {
                    stickyController.saveTranslation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoreTouch) {
                    // perform click of sub views
                    return false;
                }

                addMovement(event);

                if (dragging) {
                    float diff = event.getRawY() - touchDownY;
                    // Clamped to the anchor range. Example: start 200, finger moved -350, anchors
                    // 0..800, gives max(min(-150, 800), 0) = 0.
                    float newPosition = Math.min(startTranslationY + diff, maxAnchor);
                    newPosition = Math.max(newPosition, minAnchor);
                    setTranslationY(newPosition);

                    // move the sticky view
                    if (stickyController != null) {
                        // The sticky view is moved by the same offset as this layout, relative to
                        // its saved translation.
                        stickyController.offsetTranslation(newPosition - startTranslationY);
                    }

                    return true;
                } else {
                    // we react only on vertical moves
                    if (Math.abs(event.getRawY() - touchDownY) > 100) {
                        touchDownY = event.getRawY();
                        startTranslationY = getTranslationY();
                        if (stickyController != null) {
                            stickyController.saveTranslation();
                        }
                        dragging = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL: // fallthrough
            case MotionEvent.ACTION_UP:
                addMovement(event);
                // Cancel and up both end the drag with snapping.
                endDrag(true);
                return false;
        }

        return false;
    }


    /**
     * Ends the current drag.
     *
     * @param snap When true the layout snaps to the nearest anchor point, or goes back to its
     *             position before starting the drag if there are no anchor points.
     */
    public void endDrag(boolean snap) {
        if (dragging) {
            float yVelocity = 0f;
            if (velocityTracker != null) {
                // A unit of 1000 gives the velocity in pixels per second. The tracker is recycled
                // and dropped, because each drag gets a fresh one.
                velocityTracker.computeCurrentVelocity(1000);
                yVelocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
            }

            if (snap) {
                if (!anchorPoints.isEmpty()) {
                    int index = findNearestAnchor(getTranslationY(), yVelocity);
                    snapToAnchor(index);

                    TrackingManager.trackEvent("tripplanner-mapbased-movehandle-changed",
                            new TrackingParam("level", String.valueOf(index)));
                } else {
                    // With no anchors the layout returns to where the drag began, and the sticky
                    // view returns to its saved translation.
                    setTranslationY(startTranslationY);
                    if (stickyController != null) {
                        stickyController.offsetTranslation(0);
                    }
                }
            }
        }

        // Always runs, even with no active drag. ignoreTouch then holds until the next down.
        dragging = false;
        ignoreTouch = true;
    }

    private void addMovement(MotionEvent event) {
        if (velocityTracker == null) {
            return;
        }
        // set raw Y position to track raw velocity, not relative to window
        float dX = event.getX(), dY = event.getY();
        event.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(event);
        event.setLocation(dX, dY);
    }

    private boolean isInMoveHandle(MotionEvent event) {
        int[] tmp = new int[2];
        for (View view : moveHandles) {
            view.getLocationOnScreen(tmp);
            int x1 = tmp[0];
            int y1 = tmp[1];
            // The comparisons are strict, so a touch exactly on a handle's edge does not count.
            if ((x1 + view.getWidth() > event.getRawX()) && (y1 + view.getHeight() > event.getRawY()) &&
                    x1 < event.getRawX() && y1 < event.getRawY()) {
                return true;
            }
        }

        return false;
    }

    public void snapToAnchor(int index) {
        final float anchor = anchorPoints.get(index);

        // Counts the animations that report to the shared end listener: 1 for this layout, 2 when
        // a sticky view also animates.
        int motionId = 1;
        if (stickyController != null) {
            motionId++;
        }

        DragAnimationEndListener animationEndListener = new DragAnimationEndListener(this, motionId, index, anchor);
        smoothAnimator(this)
                .translationY(anchor)
                .setListener(animationEndListener)
                .start();

        // move the sticky view with the same offset as the attached view
        if (stickyController != null) {
            // The sticky view's target is its current translation plus the distance this layout
            // still has to travel.
            smoothAnimator(stickyController.view)
                    .translationY(stickyController.view.getTranslationY() + (anchor - getTranslationY()))
                    .setListener(animationEndListener)
                    .start();
        }
    }

    public void updateExpandIndicator() {
        if (expandIndicator != null) {
            int drawableId;
            // Exact float comparison: the expand or collapse icon shows only when the translation
            // equals an anchor bound exactly.
            if (getTranslationY() == minAnchor) {
                drawableId = R.drawable.haf_ic_map_expand;
            } else if (getTranslationY() == maxAnchor) {
                drawableId = R.drawable.haf_ic_map_collapse;
            } else {
                drawableId = R.drawable.haf_ic_map_move;
            }

            expandIndicator.setImageResource(drawableId);
        }
    }


    private int findNearestAnchor(float translationY, float yVelocity) {
        int resultIndex = -1;

        // A release faster than 1000 px/s counts as a fling.
        boolean fastMove = Math.abs(yVelocity) > 1000;
        // Dragging up will result in yVelocity < 0
        boolean movingUp = yVelocity < 0;

        for (int i = 0; i < anchorPoints.size(); i++) {
            float anchor = anchorPoints.get(i);

            // On a fling, only anchors in the direction of motion, or exactly at the current
            // position, qualify. Example: anchors 0, 400, 800 and a fast downward release at 450
            // give 800; a slow release gives 400.
            if (!isTargetReached(fastMove, movingUp, translationY, anchor)) {
                continue;
            }

            if (isCloserAnchor(resultIndex, translationY, anchor)) {
                resultIndex = i;
            }
        }

        // we always should find a result, as minAnchor < translationY < maxAnchor
        return resultIndex;
    }

    private boolean isCloserAnchor(int resultIndex, float translationY, float newAnchor) {
        // Ties keep the earlier index because the comparison is strict.
        return resultIndex == -1 ||
                Math.abs(newAnchor - translationY) < Math.abs(anchorPoints.get(resultIndex) - translationY);
    }

    private boolean isTargetReached(boolean fastMove, boolean movingUp, float translationY, float newAnchor) {
        return !fastMove
                || (translationY == newAnchor)
                || (movingUp && newAnchor < translationY)
                || (!movingUp && newAnchor > translationY);
    }
}
