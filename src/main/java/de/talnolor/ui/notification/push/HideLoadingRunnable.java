package de.talnolor.ui.notification.push;

/**
 * Ends loading, then lets the current tab reload with the new data.
 */
class HideLoadingRunnable implements Runnable {
    final PushCenterFragment owner;

    HideLoadingRunnable(PushCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setLoading(false);
        owner.reloadCurrentTab();
    }
}
