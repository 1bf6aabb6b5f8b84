/*
 * Supplies an animator that raises the given view's alpha to fully opaque.
 */
package de.talnolor.maps.screen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.ui.animation.AnimatorProvider;

/**
 * Fades the view back in when the map is restored.
 */
class RestoreEnterAnimator implements AnimatorProvider {

    final ExpandableMapScreen screen;
    final View view;

    RestoreEnterAnimator(ExpandableMapScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @NonNull
    @Override
    public Animator createAnimator() {
        // With a single value, the animator starts from the view's alpha at start time, so a
        // partly faded view continues without a jump.
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f);
    }
}
