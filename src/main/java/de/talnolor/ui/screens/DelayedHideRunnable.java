package de.talnolor.ui.screens;

import android.os.Handler;

class DelayedHideRunnable implements Runnable {
    final JourneyAnimationListener outer;
    final Handler handler;

    DelayedHideRunnable(JourneyAnimationListener outer, Handler handler) {
        this.outer = outer;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Once the animation is over, the navigator unblocks the map and list entries.
        outer.fragment.navigator.setMapCommandBlocked(false);
        // Also drops any still-queued posts of this same runnable.
        handler.removeCallbacks(this);
    }
}
