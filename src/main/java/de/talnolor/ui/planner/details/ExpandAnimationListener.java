package de.talnolor.ui.planner.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandAnimationListener extends AnimatorListenerAdapter {

    final ExpandAnimationFactory factory;
    final float endY;

    ExpandAnimationListener(ExpandAnimationFactory factory, float y) {
        this.factory = factory;
        this.endY = y;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Any running drag is ended before a collapse starts.
        if (!factory.expand) {
            factory.layout.endDrag(false);
        }
        // Padding is set from the end position when the animation starts. Height 900 with endY 600
        // gives 300, and a collapse gives 0.
        final int paddingBottom = (int) (factory.layout.getHeight() - endY);
        factory.screen.setMapPadding(0, 0, 0, paddingBottom);
        // mapExpanded is set to the opposite of expand, so an animation that moves the panel out
        // marks the map as expanded.
        factory.planner.mapExpanded = !factory.expand;
    }

}
