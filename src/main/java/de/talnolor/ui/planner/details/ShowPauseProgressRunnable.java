/*
 * Shows the progress dialog with a message picked by the callback's flag: true selects the
 * pause-today text and false the resume-today text.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

class ShowPauseProgressRunnable implements Runnable {
    final PushNotificationCallback callback;

    ShowPauseProgressRunnable(PushNotificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.setMessage(callback.owner.getContext().getString(callback.success ? R.string.haf_push_ov_pausetoday : R.string.haf_push_ov_resumetoday));
        callback.dialog.show();
    }
}
