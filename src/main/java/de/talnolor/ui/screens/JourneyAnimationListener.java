/*
 * Acts on the content fragment's transition animation only when it ends.
 */
package de.talnolor.ui.screens;

import android.os.Handler;
import android.view.animation.Animation;

class JourneyAnimationListener implements Animation.AnimationListener {
    final JourneyDetailsContentFragment fragment;

    JourneyAnimationListener(JourneyDetailsContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Updates the action menu once the animation is over, then runs a DelayedHideRunnable 300
        // ms later on this thread's looper.
        fragment.navigator.updateActions();

        final Handler handler = new Handler();
        handler.postDelayed(new DelayedHideRunnable(this, handler), 300);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
