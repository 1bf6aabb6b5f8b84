/*
 * Follows the sync that deletes a connection from a page. On start the progress dialog appears
 * with a delete message, an error dismisses it and shows a toast, and finish dismisses it and
 * reloads the page. Each of these steps is posted to the main thread.
 */
package de.talnolor.ui.planner.details;

import android.app.ProgressDialog;

import de.talnolor.notification.d.SyncCallback;
import de.talnolor.utils.TrackingUtils;

class DeleteConnectionCallback implements SyncCallback
{
    final ConnectionPage owner;
    final ProgressDialog progressDialog;

    DeleteConnectionCallback(ConnectionPage owner, ProgressDialog progressDialog)
    {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStart()
    {
        owner.postOnMainThread(new ShowDeleteAlertRunnable(this));
    }

    @Override
    public void onError(String message)
    {
        owner.postOnMainThread(new DismissAndShowMessageRunnable(this, message));
    }

    @Override
    public void onFinish()
    {
        owner.postOnMainThread(new DismissAndRefreshRunnable(this));

        // Tracking runs on the calling thread right after the post is queued, without waiting for
        // the reload.
        TrackingUtils.trackAlarm(4, 2);
    }
}
