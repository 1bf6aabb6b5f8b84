/*
 * Tracks whether a map panel is open or closed and whether a finger is down, driven by touch
 * events on a view, and plays registered animators when either changes. A touch down that does not
 * start inside the left margin opens a closed panel, clears the map screen's selection and flyout,
 * starts the touch-down animators and tells slide listeners state 1. Up or cancel reports state 2
 * with the offset since the down. Open and close notify state listeners before the main animator
 * starts. Touch animations run on their own AnimatorSet, and touch-up animations wait for
 * flushPendingTouchDown rather than starting from onTouch.
 */
package de.talnolor.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.MotionEvent;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.livemap.FlyoutState;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.animation.AnimatorProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * handles touches to the map panel. panel open, close and touch move animations are possible.
 */
public class MapPanelTouchHandler implements View.OnTouchListener {

    /**
     * Only 1 and 2 are ever assigned, and the panel starts closed.
     */
    private int state = 1; // 1: panel closed, 2: panel opened
    /**
     * A copy of the down event, kept to measure the slide offset on up; it is null whenever no
     * touch is active.
     */
    private MotionEvent lastEvent;
    /**
     * Starts as up, so the first down counts as a new touch and plays the touch-down animators.
     */
    private int touchState = 2; // 1: touch down, 2: touch up
    /**
     * Set on each new touch down and cleared only by flushPendingTouchDown, so touch-up animations
     * play at most once per down.
     */
    private boolean touchDownPending = false;

    /**
     * Hash sets: adding the same listener twice notifies it once, and the order of notification is
     * unspecified.
     */
    private Set<StateListener> stateListeners = new HashSet<>();
    private Set<SlideListener> slideListeners = new HashSet<>();

    /**
     * Providers are asked for a new Animator each time a set is played, so one provider can be
     * replayed many times.
     */
    private Set<AnimatorProvider> openAnimators = new HashSet<>();
    private Set<AnimatorProvider> closeAnimators = new HashSet<>();
    private Set<AnimatorProvider> touchDownAnimators = new HashSet<>();
    private Set<AnimatorProvider> touchUpAnimators = new HashSet<>();

    /**
     * Kept apart from touchAnimator so a touch animation never ends a running open or close
     * animation, and the reverse.
     */
    private AnimatorSet mainAnimator; // animating panel open & close
    private AnimatorSet touchAnimator; // animating touches and slides

    private BasicMapScreen mapScreen;
    private int minLeftEdge; // touches at the left edge should not affect the panel

    public MapPanelTouchHandler(Context context) {
        // A pixel width read from a dimension resource; a touch down with x below it is ignored.
        minLeftEdge = context.getResources().getDimensionPixelSize(R.dimen.haf_request_map_maximize_margin_left);
    }

    public void setMapScreen(@Nullable BasicMapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    /**
     * Adds a pair of AnimationSets that are played when the state changes.
     */
    public void addAnimatorSets(AnimatorProvider openSet, AnimatorProvider closeSet) {
        // Open and close providers are stored in separate sets with no link between them, so only
        // clearAnimators can remove them.
        openAnimators.add(openSet);
        closeAnimators.add(closeSet);
    }

    /**
     * Adds a pair of AnimatorSets that are played when the touch state changes.
     */
    public void addTouchAnimators(AnimatorProvider downSet, AnimatorProvider upSet) {
        touchDownAnimators.add(downSet);
        touchUpAnimators.add(upSet);
    }

    public void clearAnimators() {
        openAnimators.clear();
        closeAnimators.clear();
        touchDownAnimators.clear();
        touchUpAnimators.clear();
    }

    /**
     * Closes the panel and plays the animation.
     */
    public void close() {
        // Does nothing when already closed, so listeners are not notified twice and the animation
        // is not restarted.
        if (state != 1) {
            setState(1);
            mapScreen.selectLocation(null);
            mapScreen.setFlyoutState(FlyoutState.CLOSED);
            animateClose(true);
        }
    }

    /**
     * Starts the close animation set.
     *
     * @param animated determines if animation should be played
     */
    private void animateClose(boolean animated) {
        // end() jumps a running set to its final values, so a half-played open completes before
        // the close animators start.
        stopMainAnimator();
        mainAnimator = new AnimatorSet();
        Set<Animator> animators = new HashSet<>(closeAnimators.size());
        for (AnimatorProvider provider : closeAnimators) {
            animators.add(provider.createAnimator());
        }
        mainAnimator.playTogether(animators);
        // Closing uses a linear-out-slow-in curve, while opening uses fast-out-slow-in.
        mainAnimator.setInterpolator(createInterpolator(true));
        if (!animated) {
            // With a duration of 1 ms the set still runs and reaches its end values, but the
            // change looks instant.
            mainAnimator.setDuration(1);
        }
        mainAnimator.start();
    }

    private void stopMainAnimator() {
        if (mainAnimator != null) {
            mainAnimator.end();
        }
    }

    private TimeInterpolator createInterpolator(boolean closing) {
        if (closing) {
            return new LinearOutSlowInInterpolator();
        }
        return new FastOutSlowInInterpolator();
    }

    /**
     * Opens the panel and plays the animation.
     */
    public void open() {
        if (state != 2) {
            setState(2);
            // Unlike close, opening leaves the map screen's selection and flyout alone.
            animateOpen(true);
        }
    }

    /**
     * Starts the open animation set.
     *
     * @param animated determines if animation should be played
     */
    private void animateOpen(boolean animated) {
        stopMainAnimator();
        mainAnimator = new AnimatorSet();
        Set<Animator> animators = new HashSet<>(openAnimators.size());
        for (AnimatorProvider provider : openAnimators) {
            animators.add(provider.createAnimator());
        }
        mainAnimator.playTogether(animators);
        mainAnimator.setInterpolator(createInterpolator(false));
        if (!animated) {
            mainAnimator.setDuration(1);
        }
        mainAnimator.start();
    }

    /**
     * Starts the corresponding animation set, depending on panel state.
     */
    public void animate(boolean animated) {
        // Replays the animators for the current state, for example after new providers were added;
        // with animated false the views snap to that state.
        if (state == 2) {
            animateOpen(animated);
        } else if (state == 1) {
            animateClose(animated);
        }
    }

    /**
     * @return current panel state (1: closed, 2: opened)
     */
    public int getState() {
        return state;
    }

    /**
     * @return current touch state (1: down, 2: up)
     */
    public int getTouchState() {
        return touchState;
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public void addSlideListener(SlideListener listener) {
        slideListeners.add(listener);
    }

    public void removeSlideListener(SlideListener listener) {
        slideListeners.remove(listener);
    }

    /**
     * Does no equality check, so callers must guard against setting the same state again.
     */
    private void setState(int newState) {
        state = newState;
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a down event is tested, and returning false leaves the event to the view's own
        // handling.
        if (isLeftEdgeTouch(event)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap on a closed panel opens it, then the touch continues as normal.
                if (state == 1) {
                    open();
                }
                mapScreen.setFlyoutState(FlyoutState.CLOSED);
                mapScreen.selectLocation(null);
                // A second down without an up in between does not replay the animation or notify
                // slide listeners again.
                if (touchState != 1) {
                    touchDownPending = true;
                    animateTouchDown();
                    for (SlideListener l : slideListeners) {
                        l.onSlide(1, 0, 0);
                    }
                }
                // obtain makes a copy because the framework recycles the event it passes in after
                // dispatch.
                lastEvent = MotionEvent.obtain(event);
                touchState = 1;
                return true;
            case MotionEvent.ACTION_CANCEL: // Intentional fallthrough to MotionEvent.ACTION_UP
            case MotionEvent.ACTION_UP:
                // Only reported when a touch was down, so a repeated up or cancel reports nothing.
                if (touchState != 2) {
                    // Example: a down at x=100 and an up at x=40 give slideX = -60; with no
                    // recorded down the offset is 0.
                    float slideX = (lastEvent != null) ? event.getX() - lastEvent.getX() : 0;
                    float slideY = (lastEvent != null) ? event.getY() - lastEvent.getY() : 0;
                    for (SlideListener l : slideListeners) {
                        l.onSlide(2, slideX, slideY);
                    }
                }
                lastEvent = null;
                touchState = 2;
                return true;
            default:
                // Move events are not consumed, so the slide is measured only between down and up.
                return false;
        }
    }

    /**
     * Determines whether the touch was at the very left screen end.
     */
    private boolean isLeftEdgeTouch(MotionEvent event) {
        // Example: with minLeftEdge 48, a down at x=30 is ignored, but an up at x=30 is still
        // processed.
        return event.getAction() == MotionEvent.ACTION_DOWN && event.getX() < minLeftEdge;
    }

    private void animateTouchDown() {
        cancelTouchAnimator();
        touchAnimator = new AnimatorSet();
        Set<Animator> animators = new HashSet<>(touchDownAnimators.size());
        for (AnimatorProvider provider : touchDownAnimators) {
            animators.add(provider.createAnimator());
        }
        touchAnimator.playTogether(animators);
        // Touch down uses the opening curve and touch up uses the closing curve, mirroring open
        // and close.
        touchAnimator.setInterpolator(createInterpolator(false));
        touchAnimator.start();
    }

    /**
     * Plays the touch up animations if a touch down animation was played before.
     */
    public void flushPendingTouchDown() {
        if (touchDownPending) {
            touchDownPending = false;
            animateTouchUp();
        }
    }

    private void animateTouchUp() {
        cancelTouchAnimator();
        touchAnimator = new AnimatorSet();
        Set<Animator> animators = new HashSet<>(touchUpAnimators.size());
        for (AnimatorProvider provider : touchUpAnimators) {
            animators.add(provider.createAnimator());
        }
        touchAnimator.playTogether(animators);
        touchAnimator.setInterpolator(createInterpolator(true));
        touchAnimator.start();
    }

    private void cancelTouchAnimator() {
        if (touchAnimator != null) {
            touchAnimator.end();
        }
    }

}
