/*
 * Requests one more layout of a scene root after that root's next global layout pass.
 */
package de.talnolor.ui.view;

import android.support.transition.Scene;
import android.view.ViewTreeObserver;

/**
 * Triggers an updated layout request after the on-layout changed
 */
class SceneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MagicalTransitionLayout layout;
    final Scene scene;

    SceneLayoutListener(MagicalTransitionLayout layout, Scene scene) {
        this.layout = layout;
        this.scene = scene;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters itself first so it runs only once; otherwise each requested
        // layout would fire it again.
        scene.getSceneRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scene.getSceneRoot().requestLayout();
    }
}
