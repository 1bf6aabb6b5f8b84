package de.talnolor.ui.notification.push;

import de.talnolor.notification.d.SyncCallback;

/**
 * Callback that is executed while deleting a subscription.
 *
 */
class IntervalSaveCallback implements SyncCallback {
    final PushIntervalScreen screen;

    /**
     * Constructs a new callback.
     *
     * @param screen
     *            The interval screen
     */
    IntervalSaveCallback(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        // Every step is posted to the main thread because it touches the dialog and the views.
        screen.postOnMainThread(new ShowProgressTask(this));
    }

    @Override
    public void onError(String error) {
        screen.postOnMainThread(new ShowErrorTask(this, error));
    }

    @Override
    public void onFinish() {
        // Finishing dismisses the progress and returns to the parent screen.
        screen.postOnMainThread(new DismissProgressTask(this));
    }
}
