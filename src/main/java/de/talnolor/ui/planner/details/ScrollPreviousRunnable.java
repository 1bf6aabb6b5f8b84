package de.talnolor.ui.planner.details;

class ScrollPreviousRunnable implements Runnable
{
    final ConnectionRequestCallback callback;

    ScrollPreviousRunnable(ConnectionRequestCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Finds the shown connection by identity, and the index stays 0 if it is absent. It then
        // steps back one, never below 0. When the set is complete, the pager pages are one ahead
        // of the set indices. Example: shown at 3 gives connection 2, page 3 if complete, else 2.
        int pos = 0;
        for (int i = 0; i < callback.owner.connectionSet.getCount(); i++)
        {
            if (callback.owner.connectionSet.getConnection(i) == callback.owner.connection)
            {
                pos = i;
            }
        }

        if (callback.owner.pagerAdapter != null)
        {
            callback.owner.pagerAdapter.setConnectionSet(callback.owner.connectionSet);
            callback.owner.pagerAdapter.notifyDataSetChanged();
        }

        if (pos > 0)
        {
            pos--;
        }

        // set correct connection...
        callback.owner.setConnection(callback.owner.connectionSet.getConnection(pos));

        // now set page matching position of connection set...
        if (callback.owner.connectionSet.isComplete())
        {
            pos++;
        }

        if (callback.owner.pager != null)
        {
            callback.owner.pager.setCurrentItem(pos, false);
        }
    }
}
