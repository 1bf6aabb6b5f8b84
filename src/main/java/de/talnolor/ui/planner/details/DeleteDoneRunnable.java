/*
 * Runs on the main thread once the delete sync finishes; it closes the progress dialog and
 * refreshes the connection view's push button.
 */
package de.talnolor.ui.planner.details;

class DeleteDoneRunnable implements Runnable {
    final ConnectionDeleteCallback callback;

    DeleteDoneRunnable(ConnectionDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        callback.view.updatePushButton();
    }
}
