/*
 * Drives the progress dialog of a region channel save: start shows it on the main thread, an error
 * closes it and posts a fixed error toast rather than errorMessage, and finish closes it and shows
 * the region screen's parent.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;

import de.talnolor.notification.d.SyncCallback;
import de.talnolor.utils.ContextUtils;

/**
 * the ProgressCallback for the save Operation
 */
class SaveCallback implements SyncCallback {
    final SaveClickListener parent;
    final ProgressDialog dialog;

    SaveCallback(SaveClickListener saveClickListener, ProgressDialog progressDialog) {
        parent = saveClickListener;
        dialog = progressDialog;
    }

    @Override
    public void onStart() {
        ContextUtils.runOnMainThread(new ShowSaveAlertRunnable(this));
    }

    @Override
    public void onError(String errorMessage) {
        dialog.dismiss();
        ContextUtils.runOnMainThread(new ShowSaveErrorRunnable(this));
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        // This navigation runs directly on the thread that calls onFinish, with null as the second
        // argument.
        parent.screen.talnolorContext.getFragmentStackManager().pushFragmentAt(parent.screen.parent, null, 9);
    }
}
