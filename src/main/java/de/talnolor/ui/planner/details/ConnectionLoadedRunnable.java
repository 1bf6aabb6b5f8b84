/*
 * Applies a freshly loaded connection on the main thread. It stamps the load time, stores the set
 * and the connection on the page, rebinds the details and refreshes the list, header and footer
 * adapters. A connection that is already a favorite is stored again with the same time stamp as
 * the page.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.Favorites;

class ConnectionLoadedRunnable implements Runnable
{
    final ConnectionRequestCallback callback;
    final ConnectionSet2 result;
    final Connection2 connection;

    ConnectionLoadedRunnable(ConnectionRequestCallback callback, ConnectionSet2 result, Connection2 connection)
    {
        this.callback = callback;
        this.result = result;
        this.connection = connection;
    }

    @Override
    public void run()
    {
        // Set first so that the favorite below is stored with this exact time.
        callback.owner.storedTime = new TalnolorDateTime();
        callback.owner.connections = result;
        callback.owner.setConnection(connection);
        callback.owner.updateDetails();
        // also update favorite, if it is a favorite
        if (Favorites.isStored(connection))
        {
            Favorites.storeConnection(connection, callback.owner.storedTime);
        }
        callback.owner.connectionAdapter.refresh();
        callback.owner.headerAdapter.refresh();
        callback.owner.footerAdapter.refresh();
        // rootView is null when the page has no view, and the accessibility announcement is
        // skipped then.
        if (callback.owner.rootView != null)
        {
            callback.owner.rootView.announceForAccessibility(callback.owner.getContext().getString(R.string.haf_descr_conn_loaded));
        }
    }
}
