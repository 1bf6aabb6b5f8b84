/*
 * Closes the interval screen's progress dialog on the main thread once an IntervalDeleteCallback
 * reports that its request has finished.
 */
package de.talnolor.ui.notification.push;

class DismissLoadingTask implements Runnable {
    final IntervalDeleteCallback callback;

    DismissLoadingTask(IntervalDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.screen.progressDialog.dismiss();
    }
}
