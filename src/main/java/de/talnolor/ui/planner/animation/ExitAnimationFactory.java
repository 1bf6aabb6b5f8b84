/*
 * Builds the exit animation that mirrors the enter one: the view slides up by its own height from
 * its current offset while the map screen's top padding shrinks from that height to zero. Both run
 * together for a duration read from an integer resource.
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

public class ExitAnimationFactory implements AnimatorProvider {

    private final View view;

    private final BasicMapScreen mapScreen;

    public ExitAnimationFactory(View view, BasicMapScreen mapScreen) {
        this.view = view;
        this.mapScreen = mapScreen;
    }

    @NonNull
    @Override
    public Animator createAnimator() {

        int height = view.getHeight();
        float translation = view.getTranslationY();

        // The end is relative to the current offset: with a height of 200 and a translation of 0
        // the view goes from 0 to -200, and a view already at -50 ends at -250.
        ObjectAnimator animateSlide = ObjectAnimator.ofFloat(view, "translationY", translation, translation - height);
        ObjectAnimator animateMapPadding = ObjectAnimator.ofInt(mapScreen, "mapPaddingTop", height, 0);

        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(mapScreen.getContext().getResources().getInteger(R.integer.haf_duration_request_inputs_exit));
        animator.playTogether(animateSlide, animateMapPadding);
        return animator;
    }
}
