/*
 * Shows the interval screen's progress dialog on the main thread when an IntervalSaveCallback
 * request, the delete path, starts.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.android.sbahnberlin.R;

class ShowProgressTask implements Runnable {
    final IntervalSaveCallback callback;

    ShowProgressTask(IntervalSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.screen.progressDialog.show();
        // This is set after show because ProgressDialog installs its own layout when it is first
        // shown, which would override an earlier setContentView.
        callback.screen.progressDialog
                .setContentView(R.layout.haf_load_view);
    }
}
