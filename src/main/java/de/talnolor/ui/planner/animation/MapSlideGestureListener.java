/*
 * Moves a view vertically under the user's finger and, when the gesture ends, reports the outcome
 * to the map controller. onDown resets the per-gesture state. onScroll moves the view within the
 * range from minus its height to zero and adds up the scroll distance. Either onFling or onTouchUp
 * then settles the result through setExpanded, and the flung flag keeps onTouchUp from deciding a
 * second time.
 */
package de.talnolor.ui.planner.animation;

import android.view.MotionEvent;
import android.view.View;

import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.utils.SimpleTouchListener;

public class MapSlideGestureListener extends SimpleTouchListener {

    private float totalScrollY;
    private boolean flung;
    private boolean scrolling;
    private final View view;
    private final ExpandableMapScreen controller;

    public MapSlideGestureListener(View view, ExpandableMapScreen controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        totalScrollY = 0;
        flung = false;
        scrolling = true;

        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view != null) {
            // Clamped example: with a height of 300, a translation of -280 and a distanceY of 40
            // give -320, which is capped at -300.
            float y = view.getTranslationY() - distanceY;
            if (y > 0) {
                y = 0;
            } else if (y < -view.getHeight()) {
                y = -view.getHeight();
            }
            view.setTranslationY(y);
        }
        // Sums the raw distances, not the clamped movement, so the total can exceed the view's
        // actual travel.
        totalScrollY += distanceY;

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        setExpanded(isVerticalFling(velocityX, velocityY));
        flung = true;

        return true;
    }

    private boolean isVerticalFling(float velocityX, float velocityY) {
        // With velocities (100, 300) this is true; with (300, 100) or (0, -500) it is false.
        return velocityY > 0 && Math.abs(velocityY) >= Math.abs(velocityX);
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        scrolling = false;

        if (!flung) {
            // Negating the total turns it into an amount: with a height of 300, a total of -200
            // gives 200 > 150, so true is passed. Integer division rounds odd heights down.
            setExpanded(-totalScrollY > (view.getHeight() / 2));
        }

        return super.onTouchUp(event);
    }

    @Override
    public void onTouchCancelled() {
        // Only a gesture that was still scrolling is settled on cancel, and it is always settled
        // with true.
        if (scrolling) {
            setExpanded(true);
        }
    }

    /**
     * A value of true calls controller.setExpanded(false) and a value of false calls
     * setInputEnabled(true); either way the gesture stops counting as scrolling.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            controller.setExpanded(false);
        } else {
            controller.setInputEnabled(true);
        }

        if (scrolling) {
            scrolling = false;
        }
    }
}
