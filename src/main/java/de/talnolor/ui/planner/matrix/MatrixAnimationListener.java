/*
 * Copies each animated RectF frame from a ValueAnimator into the owning MatrixView's current
 * viewport and schedules a redraw on the next animation frame.
 */
package de.talnolor.ui.planner.matrix;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewCompat;

class MatrixAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final MatrixView view;

    MatrixAnimationListener(MatrixView view) {
        this.view = view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        RectF value = (RectF) animation.getAnimatedValue();
        // Fields are copied one by one, so currentViewport keeps its own RectF instead of holding
        // the animator's object.
        view.currentViewport.top = value.top;
        view.currentViewport.left = value.left;
        view.currentViewport.right = value.right;
        view.currentViewport.bottom = value.bottom;

        ViewCompat.postInvalidateOnAnimation(view);

    }
}
