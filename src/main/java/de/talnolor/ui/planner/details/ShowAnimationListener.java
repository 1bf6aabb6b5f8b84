package de.talnolor.ui.planner.details;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Updates the page when the show animation has ended.
 */
class ShowAnimationListener implements Animation.AnimationListener {

    final ConnectionPage page;

    ShowAnimationListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Leaves list mode and rebuilds the menu entries for the new state.
        page.showingMap = false;
        page.actionMenu.updateMenuEntries();

        // clear animation after a delay
        Handler handler = new Handler();
        // Same 300 ms delay as the hide animation before page.animated is cleared.
        handler.postDelayed(new ShowResetRunnable(this, handler), 300);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // nothing to do.
    }
}
