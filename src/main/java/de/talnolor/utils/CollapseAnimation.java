/*
 * Shrinks a view's layout height from fullHeight to zero as the animation runs, then hides it with
 * GONE on the final frame.
 */
package de.talnolor.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {

    final View view;
    final int fullHeight;

    CollapseAnimation(View view, int fullHeight) {
        this.view = view;
        this.fullHeight = fullHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is taken out of layout entirely rather than left at height
        // zero.
        if (interpolatedTime == 1F) {
            view.setVisibility(View.GONE);
        } else {
            // For example, fullHeight 200 at interpolated time 0.25 gives 200 - 50 = 150.
            view.getLayoutParams().height = fullHeight - (int) (fullHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
