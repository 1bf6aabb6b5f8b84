package de.talnolor.ui.planner.details;

class ScrollNextRunnable implements Runnable
{
    final ConnectionRequestCallback callback;

    ScrollNextRunnable(ConnectionRequestCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // The index defaults to the last one when the shown connection is absent, then steps
        // forward but never past the last. Example with 5 connections: shown at 2 gives connection
        // 3, page 4 if complete, else 3.
        int pos = callback.owner.connectionSet.getCount() - 1;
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

        if (pos < callback.owner.connectionSet.getCount() - 1)
        {
            pos++;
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
