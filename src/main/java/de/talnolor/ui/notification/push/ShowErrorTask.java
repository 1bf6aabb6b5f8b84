/*
 * Runs on the main thread after an IntervalSaveCallback error, which is the callback used for
 * deleting. It closes the progress dialog and passes the message to showError.
 */
package de.talnolor.ui.notification.push;

class ShowErrorTask implements Runnable {
    final IntervalSaveCallback callback;
    final String message;

    ShowErrorTask(IntervalSaveCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.screen.progressDialog.dismiss();
        callback.screen.showError(message);
    }
}
