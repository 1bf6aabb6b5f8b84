package de.talnolor.data.location;

import android.content.Context;

import de.talnolor.data.Connection2;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;

/**
 * Searches a connection from a given location to the location of a {@link TakeMeThereItem}.
 */
public class LocationResolver {

    private TakeMeThereItem item;
    boolean pending;

    Connection2 request;

    public LocationResolver (TakeMeThereItem item) {
        this.item = item;
    }

    /**
     * Does nothing when there is no item or while a search is pending. ResolveRequestCallback
     * clears pending again, as does a failure to create the request.
     */
    public void resolve (Context context, ResolverListener listener, Location2 fromLoc) {
        if (item == null || pending) {
            return;
        }
        pending = true;
        if (listener != null) {
            listener.onResolved(this);
        }

        // The item's location is the target and fromLoc the start.
        ConnectionRequest params = new ConnectionRequest(fromLoc, item.getLocation(), null);
        params.setEndOffset(0);
        params.setStartOffset(1);
        params.setSecondaryTicketFilter(false);
        params.setTicketFilter(false);

        ConnectionTask request = ConnectionRequestFactory.createRequest(context, params);
        if (request != null) {
            request.addListener(new ResolveRequestCallback(this, listener));
            request.start();
        } else {
            pending = false;
            if (listener != null) {
                listener.onFailed(this);
            }
        }
    }

    /**
     * ResolveRequestCallback sets this to the first connection found. After an error or an empty
     * answer it stays null.
     */
    public boolean hasResult () {
        return request != null;
    }

    public Connection2 getResult () {
        return request;
    }

    public TakeMeThereItem getItem () {
        return item;
    }

}
