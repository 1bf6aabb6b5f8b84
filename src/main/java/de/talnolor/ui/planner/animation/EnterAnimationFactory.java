/*
 * Builds the entry animation for a panel: the view slides from its current vertical offset back to
 * zero while the map screen's top padding grows from zero to the view's height. Both run together
 * for a duration read from an integer resource, and each createAnimator call returns a new,
 * unstarted AnimatorSet.
 */
package de.talnolor.ui.planner.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.animation.AnimatorProvider;

public class EnterAnimationFactory implements AnimatorProvider {

    private final View view;

    private final BasicMapScreen mapScreen;

    public EnterAnimationFactory(View view, BasicMapScreen mapScreen) {
        this.view = view;
        this.mapScreen = mapScreen;
    }

    @NonNull
    @Override
    public Animator createAnimator() {

        // The start point is whatever offset the view has now, so a view that was dragged partway
        // returns from that spot rather than jumping.
        float translation = view.getTranslationY();

        ObjectAnimator animateSlide = ObjectAnimator.ofFloat(view, "translationY", translation, 0);
        // Uses the height measured at call time; if the view is not laid out yet, its height is 0
        // and the padding animates from 0 to 0.
        ObjectAnimator animateMapPadding = ObjectAnimator.ofInt(mapScreen, "mapPaddingTop", 0, view.getHeight());

        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(mapScreen.getContext().getResources().getInteger(R.integer.haf_duration_request_inputs_enter));
        animator.playTogether(animateSlide, animateMapPadding);
        return animator;
    }
}
