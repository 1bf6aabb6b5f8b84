package de.talnolor.ui.planner.details;

import android.os.Handler;

/**
 * Resets the animating flag of the page after the hide animation has ended.
 */
class HideResetRunnable implements Runnable {

    final HideAnimationListener listener;
    final Handler handler;

    HideResetRunnable(HideAnimationListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Clears the flag that blocks the map and list menu actions. removeCallbacks drops any
        // further pending post of this runnable.
        listener.page.animated = false;
        handler.removeCallbacks(this);
    }
}
