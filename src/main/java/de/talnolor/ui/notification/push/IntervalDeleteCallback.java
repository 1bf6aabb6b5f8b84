package de.talnolor.ui.notification.push;

import de.talnolor.notification.d.SyncCallback;

/**
 * Callback that is executed while saving a subscription.
 */
class IntervalDeleteCallback implements SyncCallback {
    final PushIntervalScreen screen;

    /**
     * Constructs a new callback.
     *
     * @param screen
     *            The interval screen
     */
    IntervalDeleteCallback(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        screen.postOnMainThread(new ShowLoadingTask(this));
    }

    @Override
    public void onError(String error) {
        screen.postOnMainThread(new ShowDeleteErrorTask(this, error));
    }

    @Override
    public void onFinish() {
        screen.postOnMainThread(new DismissLoadingTask(this));
        // Runs directly on the calling thread, not posted, so it can run before the loading dialog
        // is dismissed. Finishing here does not leave this screen.
        screen.onSaved.run();
    }
}
