/*
 * Fades a view by copying each frame's animated value onto its alpha.
 */
package de.talnolor.utils;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Update the alpha property of a certain view.
 */
final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;

    AlphaUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator such as ValueAnimator.ofFloat; any other value
        // type throws ClassCastException.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
