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
        // The request time is reset before the connection is applied, so the views and a stored
        // favorite both get the new load time.
        callback.owner.requestTime = new TalnolorDateTime();
        callback.owner.connectionSet = result;
        callback.owner.setConnection(connection);
        callback.owner.updateViews();
        // also update favorite, if it is a favorite
        if (Favorites.isStored(connection))
        {
            Favorites.storeConnection(connection, callback.owner.requestTime);
        }
        // Adapters are refreshed only after updateViews has applied the new set and connection.
        callback.owner.resultAdapter.refresh();
        callback.owner.messages.refresh();
        callback.owner.sectionAdapter.refresh();
        if (callback.owner.announcementView != null)
        {
            callback.owner.announcementView.announceForAccessibility(callback.owner.getContext().getString(R.string.haf_descr_conn_loaded));
        }
    }
}
