/*
 * Keeps an open or expanded flyout current by posting itself on a main-thread handler. run
 * refreshes the owner's flyout and schedules the next pass one minute later, and refreshNow posts
 * a pass with no delay. Posting only happens while the flyout state is EXPANDED or OPENED and the
 * owner is animating. Otherwise pending callbacks are removed, which ends the cycle.
 */
package de.talnolor.maps.livemap;

import android.os.Handler;
import android.os.Looper;

/**
 * Worker that cyclically refreshes the flyout while it is expanded or opened.
 */
class LiveMapRefresher implements Runnable {
    private Handler handler;
    final private FlyoutController owner;

    LiveMapRefresher(FlyoutController flyout) {
        this.owner = flyout;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        if (isActive() && owner.flyout != null) {
            owner.flyout.refresh();
            scheduleNext();
        } else {
            handler.removeCallbacks(this);
        }
    }

    void scheduleNext() {
        scheduleDelayed(60 * 1000);
    }

    void refreshNow() {
        scheduleDelayed(0);
    }

    private void scheduleDelayed(long delay) {
        if (isActive() && owner.animating) {
            handler.postDelayed(this, delay);
        } else {
            handler.removeCallbacks(this);
        }
    }

    private boolean isActive() {
        return owner.getState() == FlyoutState.EXPANDED || owner.getState() == FlyoutState.OPENED;
    }
}
