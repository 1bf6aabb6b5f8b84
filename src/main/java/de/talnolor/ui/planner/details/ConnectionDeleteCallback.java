/*
 * Reports the stages of a sync call by posting a runnable to the main thread for each one: start
 * shows the progress dialog with the delete message, an error closes it and shows a toast, and
 * finish closes it and refreshes the connection view's push button.
 */
package de.talnolor.ui.planner.details;

import android.app.ProgressDialog;

import de.talnolor.notification.d.SyncCallback;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.ContextUtils;

class ConnectionDeleteCallback implements SyncCallback {
    final ConnectionOverviewScreen owner;
    final ProgressDialog dialog;
    final ConnectionView view;

    ConnectionDeleteCallback(ConnectionOverviewScreen owner, ProgressDialog dialog, ConnectionView view) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onStart() {
        ContextUtils.runOnMainThread(new ShowDeleteProgressRunnable(this));
    }

    @Override
    public void onError(String error) {
        ContextUtils.runOnMainThread(new DeleteErrorToastRunnable(this, error));
    }

    @Override
    public void onFinish() {
        ContextUtils.runOnMainThread(new DeleteDoneRunnable(this));
    }
}
