/*
 * Ends each page width animation: it turns scrolling back on, posts the optional completion task
 * to the UI thread, matches the map's left padding to the width the pages cover and asks the app
 * to update the screen.
 */
package de.talnolor.app.tablet;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final TabletPageManager controller;
    final Runnable runnable;

    SlideAnimationListener(TabletPageManager controller, Runnable done) {
        this.controller = controller;
        runnable = done;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.scrollView.setScrollable(true);
        if (runnable != null) {
            controller.app.runOnUiThread(runnable);
        }
        controller.applyMapPadding();
        controller.app.updateScreen();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
