/*
 * Reacts to a notification sync for a page: start is ignored, an error is shown as a toast on the
 * main thread, and finish reloads the page.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.notification.d.SyncCallback;
import de.talnolor.utils.ThreadUtils;

class NotificationMessageCallback implements SyncCallback
{
    final ConnectionPage owner;

    NotificationMessageCallback(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStart()
    {
        // ignore
    }

    @Override
    public void onError(String message)
    {
        ThreadUtils.runOnMainThread(new ShowMessageRunnable(this, message));
    }

    @Override
    public void onFinish()
    {
        // Unlike onError, reload is called on whatever thread reports the finish.
        owner.reload();
    }
}
