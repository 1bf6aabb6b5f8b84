/*
 * Runs on the main thread after a set sync finishes: it closes the progress dialog and refreshes
 * the push button.
 */
package de.talnolor.ui.planner.details;

class SetDoneRunnable implements Runnable {
    final ConnectionSetCallback callback;

    SetDoneRunnable(ConnectionSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        callback.view.updatePushButton();

        // The commuter alarm setup opens only when the alarm is not expanded; an expanded alarm is
        // left as it is.
        if (!callback.owner.commuterAlarm.isExpanded()) {
            callback.owner.showCommuterAlarmSetup(true);
        }
    }
}
