/*
 * Shows a sync error message as a short toast, using the context of the page behind the
 * notification callback.
 */
package de.talnolor.ui.planner.details;

import android.widget.Toast;

class ShowMessageRunnable implements Runnable
{
    final NotificationMessageCallback owner;
    final String message;

    ShowMessageRunnable(NotificationMessageCallback owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        Toast.makeText(owner.owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
