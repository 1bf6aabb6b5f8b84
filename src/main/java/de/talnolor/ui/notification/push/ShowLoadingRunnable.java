/*
 * Posted to the main looper by PushCenterFragment.onLoadStarted, it marks the owner as loading.
 */
package de.talnolor.ui.notification.push;

class ShowLoadingRunnable implements Runnable {
    final PushCenterFragment owner;

    ShowLoadingRunnable(PushCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setLoading(true);
    }
}
