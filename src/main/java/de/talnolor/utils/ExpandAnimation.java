/*
 * Grows a view's layout height from zero toward fullHeight as the animation runs, then lets it
 * size to its content on the final frame.
 */
package de.talnolor.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {

    final View view;
    final int fullHeight;

    ExpandAnimation(View view, int fullHeight) {
        this.view = view;
        this.fullHeight = fullHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // wrap the content once fully expanded
        view.getLayoutParams().height = interpolatedTime == 1F
                ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (fullHeight * interpolatedTime);

        // Changing the LayoutParams height alone does not re-measure the view, so a layout pass is
        // requested every frame; e.g. fullHeight 200 at time 0.5 gives 100.
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
