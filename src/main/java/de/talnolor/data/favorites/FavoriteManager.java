package de.talnolor.data.favorites;

import android.support.annotation.NonNull;

import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.remote.RawResponse;
import de.talnolor.data.request.remote.UrlResult;

/**
 * Two lazily created instances split by filter: one for connection entries and one for all other
 * request entries.
 */
public class FavoriteManager extends EntryList {

    private static FavoriteManager connectionInstance;

    private static FavoriteManager locationInstance;

    private FavoriteManager(FavoriteStore store, EntryFilter filter) {
        super(store, filter);
    }

    /**
     * Instance holding the connection entries.
     */
    public static FavoriteManager markUpdated() {
        if (connectionInstance == null) {
            connectionInstance = new FavoriteManager(
                    new RelationStore(),
                    new ConnectionFilter()
            );
        }
        return connectionInstance;
    }

    /**
     * Instance holding the other request entries.
     */
    public static FavoriteManager load() {
        if (locationInstance == null) {
            locationInstance = new FavoriteManager(
                    new RelationStore(),
                    new LocationFilter()
            );
        }
        return locationInstance;
    }

    /**
     * Get the right instance for a given type.
     */
    public static FavoriteManager getInstance(RequestParams request) {
        // Any request that is not a ConnectionRequest goes to the load() instance.
        if (request instanceof ConnectionRequest) {
            return markUpdated();
        } else {
            return load();
        }
    }

    /**
     * Update a request.
     *
     * @param item the url result to store
     */
    public void updateUrlRequest(@NonNull UrlResult item) {
        // A stored entry is reused when one exists, so its mark, count and other cached data are
        // kept.
        HistoryEntry entry = findOrCreate(item.getRequest());
        if (!(entry instanceof RelationFavorite)) {
            return;
        }

        ((RelationFavorite) entry).setUrlRequest(item);
        // touch() runs before saveItem so whatever it changes is persisted. reload(true) then
        // rereads the list.
        entry.touch();
        source.saveItem(entry);
        reload(true);
    }

    /**
     * Set a relation, including the data and the request that was used.
     *
     * @param item already queried relation
     */
    public void updateRelation(@NonNull RawResponse item) {
        HistoryEntry entry = findOrCreate(item.getRequest());
        if (!(entry instanceof RelationFavorite)) {
            return;
        }

        ((RelationFavorite) entry).setRelation(item);
        entry.touch();
        source.saveItem(entry);
        reload(true);
    }

    /**
     * find an extended entry based on its request.
     * <p>
     * If not found, create a new empty item.
     *
     * @param request anything accepted
     * @return the historyEntry
     */
    @NonNull
    private HistoryEntry findOrCreate(RequestParams request) {
        // This item is built only to compute the key. It is returned when nothing, or nothing
        // implementing RelationFavorite, is stored under that key.
        HistoryEntry placeHolder = createFavorite(request);
        HistoryEntry entry = source.getItem(placeHolder.getKey());
        return entry instanceof RelationFavorite ? entry : placeHolder;
    }

    @NonNull
    private HistoryEntry createFavorite(RequestParams request) {
        if (request instanceof ConnectionRequest) {
            return new ExtendedConnectionItem((ConnectionRequest) request);
        } else {
            // Non-connection requests must be StationBoardRequest, otherwise this cast throws
            // ClassCastException.
            return new ExtendedRequestItem((StationBoardRequest) request);
        }
    }

    /**
     * Get the cached result for a certain request.
     *
     * @return cached result for requested type
     */
    public RelationFavorite findRelation(RequestParams requestParams) {
        HistoryEntry placeHolder = createFavorite(requestParams);
        // Only entries already in this list are searched; a negative position means no entry has
        // this key.
        int position = indexOfKey(placeHolder.getKey());
        if (position < 0) {
            return null;
        }

        HistoryEntry entry = get(position);
        if (entry instanceof RelationFavorite) {
            return (RelationFavorite) entry;
        } else {
            return null;
        }
    }
}
