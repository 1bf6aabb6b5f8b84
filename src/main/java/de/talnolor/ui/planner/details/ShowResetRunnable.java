package de.talnolor.ui.planner.details;

import android.os.Handler;

/**
 * Resets the animating flag of the page after some delay.
 */
class ShowResetRunnable implements Runnable {

    final ShowAnimationListener listener;
    final Handler handler;

    ShowResetRunnable(ShowAnimationListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Clears the flag that blocks the map and list menu actions, and drops any pending repost
        // of this runnable.
        listener.page.animated = false;
        handler.removeCallbacks(this);
    }
}
