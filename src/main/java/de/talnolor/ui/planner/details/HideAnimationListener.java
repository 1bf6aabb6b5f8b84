package de.talnolor.ui.planner.details;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Updates the page after the animation hiding a view has ended.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final ConnectionPage page;

    private ViewGroup view;

    public HideAnimationListener(ConnectionPage page, @NonNull ViewGroup view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is set to GONE only after the animation has ended. The page then switches to
        // list mode and the menu entries are rebuilt.
        view.setVisibility(View.GONE);
        page.showingMap = true;
        page.actionMenu.updateMenuEntries();

        // clear animation after a delay
        Handler handler = new Handler();
        // page.animated stays set for another 300 ms, so map and list menu clicks are still
        // ignored during that time.
        handler.postDelayed(new HideResetRunnable(this, handler), 300);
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
