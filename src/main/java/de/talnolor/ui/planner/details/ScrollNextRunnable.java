/*
 * Moves a page to the connection after the current one once a later result has loaded. It
 * refreshes the pager adapter with the updated set and moves the header pager to the matching
 * page.
 */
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
        int pos = callback.owner.connections.getCount() - 1;
        // Matching is by reference; if the current connection is not in the set, pos keeps the
        // last index.
        for (int i = 0; i < callback.owner.connections.getCount(); i++)
        {
            if (callback.owner.connections.getConnection(i) == callback.owner.connection)
            {
                pos = i;
            }
        }

        if (callback.owner.pagerAdapter != null)
        {
            callback.owner.pagerAdapter.setConnection(callback.owner.connections);
            callback.owner.pagerAdapter.notifyDataSetChanged();
        }

        // With 5 connections and the current one at index 2, pos becomes 3; at index 4 it stays 4.
        if (pos < callback.owner.connections.getCount() - 1)
        {
            pos++;
        }

        // set correct connection...
        callback.owner.setConnection(callback.owner.connections.getConnection(pos));

        // now set page matching position of connection set...
        if (callback.owner.connections.hasEarlier())
        {
            // With earlier results the header page index is one higher, so connection 3 is shown
            // as page 4.
            pos++;
        }

        if (callback.owner.headerPager != null)
        {
            callback.owner.headerPager.setCurrentItem(pos, false);
        }
    }
}
