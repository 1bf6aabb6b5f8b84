/*
 * Builds the animation that slides the draggable planner panel in or out over the map. Expanding
 * moves the panel to the planner's stored expandOffset, and collapsing moves it down by its own
 * height. ExpandAnimationListener then sets the map padding and mapExpanded when the animation
 * starts.
 */
package de.talnolor.ui.planner.details;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;

import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.ui.animation.AnimatorProvider;
import de.talnolor.ui.view.DragableLinearLayout;

class ExpandAnimationFactory implements AnimatorProvider {

    final ConnectionRequestScreen planner;
    final DragableLinearLayout layout;
    final boolean expand;
    ExpandableMapScreen screen;

    public ExpandAnimationFactory(ConnectionRequestScreen planner, DragableLinearLayout layout, boolean expand, ExpandableMapScreen screen) {
        this.planner = planner;
        this.layout = layout;
        this.expand = expand;
        this.screen = screen;
    }

    @NonNull
    @Override
    public Animator createAnimator() {
        // The end value is read when the animator is created, so a later change to expandOffset
        // does not affect an animation already built. For example, collapsing a panel of height
        // 900 ends at a translation of 900.
        final float endY = expand ? planner.expandOffset : layout.getHeight();
        ObjectAnimator translate = ObjectAnimator.ofFloat(layout, "translationY", endY);
        translate.addListener(new ExpandAnimationListener(this, endY));
        return translate;
    }
}
