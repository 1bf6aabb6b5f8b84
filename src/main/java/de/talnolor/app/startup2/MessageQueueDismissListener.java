package de.talnolor.app.startup2;

import android.content.DialogInterface;

/**
 * Shows the next queued message once the current one is dismissed.
 */
class MessageQueueDismissListener implements DialogInterface.OnDismissListener {
    private final MessageQueueTask task;

    MessageQueueDismissListener(MessageQueueTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.showNextMessage();
    }
}
