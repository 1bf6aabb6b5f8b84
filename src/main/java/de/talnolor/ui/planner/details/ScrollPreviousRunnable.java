/*
 * Moves a page to the connection before the current one once an earlier result has loaded. It
 * refreshes the pager adapter with the updated set and moves the header pager to the matching
 * page.
 */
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
        int pos = 0;
        // Matching is by reference; if the current connection is not in the set, pos stays 0.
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

        // With the current connection at index 2, pos becomes 1; at index 0 it stays 0.
        if (pos > 0)
        {
            pos--;
        }

        // set correct connection...
        callback.owner.setConnection(callback.owner.connections.getConnection(pos));

        // now set page matching position of connection set...
        if (callback.owner.connections.hasEarlier())
        {
            // With earlier results the header page index is one higher, so connection 1 is shown
            // as page 2.
            pos++;
        }

        if (callback.owner.headerPager != null)
        {
            callback.owner.headerPager.setCurrentItem(pos, false);
        }
    }
}
