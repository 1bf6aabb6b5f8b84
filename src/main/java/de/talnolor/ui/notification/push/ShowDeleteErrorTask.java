/*
 * Runs on the main thread after an IntervalDeleteCallback error, which in PushIntervalScreen means
 * a failed save. It closes the progress dialog and passes the message to showError.
 */
package de.talnolor.ui.notification.push;

class ShowDeleteErrorTask implements Runnable {
    final IntervalDeleteCallback callback;
    final String errorMessage;

    ShowDeleteErrorTask(IntervalDeleteCallback callback, String errorMessage) {
        this.callback = callback;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        callback.screen.progressDialog.dismiss();
        callback.screen.showError(errorMessage);
    }
}
