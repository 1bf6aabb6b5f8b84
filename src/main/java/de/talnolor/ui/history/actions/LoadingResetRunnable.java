/*
 * Runnable that clears the loading indicator of a relation history row; it is posted to the main
 * thread when a URL request ends.
 */
package de.talnolor.ui.history.actions;

class LoadingResetRunnable implements Runnable
{
    final RelationRequestCallback outer;

    LoadingResetRunnable(RelationRequestCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.view.setLoading(false);
    }
}
