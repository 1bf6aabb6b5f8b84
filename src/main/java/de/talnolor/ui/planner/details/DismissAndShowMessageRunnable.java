/*
 * Main-thread end of a failed deletion: closes the parent callback's progress dialog and shows the
 * reported message as a short toast, using the owning page's context.
 */
package de.talnolor.ui.planner.details;

import android.widget.Toast;

class DismissAndShowMessageRunnable implements Runnable
{
    final DeleteConnectionCallback parent;
    final String message;

    DismissAndShowMessageRunnable(DeleteConnectionCallback parent, String message)
    {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run()
    {
        parent.progressDialog.dismiss();
        Toast.makeText(parent.owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
