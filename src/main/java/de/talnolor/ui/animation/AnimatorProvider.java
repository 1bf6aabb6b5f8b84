/*
 * Creates a new animator on request, and never returns null.
 */
package de.talnolor.ui.animation;

import android.animation.Animator;
import android.support.annotation.NonNull;

public interface AnimatorProvider {

    @NonNull
    Animator createAnimator();
}
