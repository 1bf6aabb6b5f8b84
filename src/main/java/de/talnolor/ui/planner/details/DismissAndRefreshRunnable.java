/*
 * Main-thread end of a successful deletion: closes the parent callback's progress dialog, then
 * reloads the owning page.
 */
package de.talnolor.ui.planner.details;

class DismissAndRefreshRunnable implements Runnable
{
    final DeleteConnectionCallback parent;

    DismissAndRefreshRunnable(DeleteConnectionCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.progressDialog.dismiss();
        parent.owner.reload();
    }
}
