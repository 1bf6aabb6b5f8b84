/*
 * Static entry point that links three lazily created stores to five lazily created EntryLists.
 * Place favorites from the history store feed an unfiltered list and a list limited to place type
 * 1. Connection items and station-board request items each have a list over the favorites store,
 * and stored connections have their own store and list. The add methods first record every station
 * involved, then insert the item through the matching list. Favorite toggles write the mark
 * straight to a store and refresh the affected lists so that they reload.
 */
package de.talnolor.data.favorites;

import de.talnolor.app.MainConfig;
import de.talnolor.cache.ActiveConnectionCache;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;

import java.util.LinkedList;
import java.util.List;

public class Favorites {

    private static final List<Object> lock = new LinkedList<>();
    private static FavoriteStore favoritesSource;
    private static FavoriteStore historySource;
    private static FavoriteStore storedSource;

    /**
     * Each list is created by its getter on first use; refreshAll creates any list not built yet.
     */
    private static EntryList allEntries;
    private static EntryList typeOneEntries;
    private static EntryList requestEntries;
    private static EntryList connectionEntries;
    private static EntryList storedConnections;

    private final static EntryFilter connectionFilter = new ConnectionItemFilter();

    private final static EntryFilter requestFilter = new RequestItemFilter();

    private final static EntryFilter typeOneFilter = new TypeOneFilter();

    /**
     * Each store getter creates its store on the first call and returns that same instance
     * afterwards.
     */
    private static FavoriteStore getFavoritesSource() {
        if ( favoritesSource == null ) {
            favoritesSource = new BaseFavoriteStore();
        }
        return favoritesSource;
    }

    private static FavoriteStore getHistorySource() {
        if ( historySource == null ) {
            historySource = new FavoriteLocationStore();
        }
        return historySource;
    }

    private static FavoriteStore getStoredSource() {
        if ( storedSource == null ) {
            storedSource = new FavoritesStore();
        }
        return storedSource;
    }

    /**
     * Both place lists read the history store and take their limits from MAX_FAV and MAX_HISTORY;
     * the default of -1 leaves a list unlimited.
     */
    public static EntryList getAllEntries() {
        if ( allEntries == null ) {
            allEntries = new EntryList(getHistorySource());
            allEntries.setMaxFavorites(MainConfig.getInstance2().getInt("MAX_FAV", -1));
            allEntries.setMaxHistory(MainConfig.getInstance2().getInt("MAX_HISTORY", -1));
        }
        return allEntries;
    }

    public static EntryList getTypeOneEntries() {
        if ( typeOneEntries == null ) {
            typeOneEntries = new EntryList(getHistorySource(), typeOneFilter);
            typeOneEntries.setMaxFavorites(MainConfig.getInstance2().getInt("MAX_FAV", -1));
            typeOneEntries.setMaxHistory(MainConfig.getInstance2().getInt("MAX_HISTORY", -1));
        }
        return typeOneEntries;
    }

    /**
     * Returns the list built with requestFilter, so it holds RequestItem entries; it is kept in
     * the requestEntries field.
     */
    public static EntryList getConnectionEntries() {
        if ( requestEntries == null ) {
            requestEntries = new EntryList(getFavoritesSource(), requestFilter);
            requestEntries.setMaxFavorites(MainConfig.getInstance2().getInt("MAX_FAV", -1));
            requestEntries.setMaxHistory(MainConfig.getInstance2().getInt("MAX_HISTORY", -1));
        }
        return requestEntries;
    }

    /**
     * Returns the list built with connectionFilter, so it holds ConnectionItem entries; it is kept
     * in the connectionEntries field.
     */
    public static EntryList getRequestEntries() {
        if ( connectionEntries == null ) {
            connectionEntries = new EntryList(getFavoritesSource(), connectionFilter);
            connectionEntries.setMaxFavorites(MainConfig.getInstance2().getInt("MAX_FAV", -1));
            connectionEntries.setMaxHistory(MainConfig.getInstance2().getInt("MAX_HISTORY", -1));
        }
        return connectionEntries;
    }

    /**
     * Stored connections get EntryComparator and expiry-based trimming instead of the MAX_FAV and
     * MAX_HISTORY limits.
     */
    public static EntryList getStoredConnections() {
        if ( storedConnections == null ) {
            storedConnections = new StoredConnectionList(getStoredSource(), null);
        }

        return storedConnections;
    }

    private static void processPending() {
        synchronized (lock) {
            for (Object object : lock) {
            }
        }
    }

    /**
     * Returns null when the start or target is missing or a VN parameter is set. Otherwise every
     * non-null location, vias included, is added as a place before the connection item. The result
     * is the list's existing item when the key is already present.
     */
    public static ConnectionItem addConnection(ConnectionRequest request) {
        if (request.getStartLocation() == null || request.getTarget() == null) return null;

        if ( request.getVnParameter() != null ) return null;

        addStation(request.getStartLocation());
        addStation(request.getTarget());

        for (int i = 0; i < request.getViaCount(); i++) {
            if ( request.getViaLocation(i) != null ) {
                addStation(request.getViaLocation(i));
            }
        }

        // True only when the store holds a marked item under the favorite-variant key of this
        // request.
        boolean favorite = isFavorite(request, true);
        ConnectionItem result = (ConnectionItem) getRequestEntries().add2(new ConnectionItem(request, favorite, true));
        processPending();
        return result;
    }

    public static void addRequest(StationBoardRequest request) {
        addStation(request.getStartLocation());
        Location2[] possible = request.getPossibleDestinations();
        // possible may be null; the loop condition checks this before indexing.
        for (int i = 0; possible != null && possible.length > i; i++) {
            addStation(possible[i]);
        }

        getConnectionEntries().add2(new RequestItem(request));
        processPending();
    }

    /**
     * Locations of type 102 are skipped. The same PlaceFavorite object goes to both lists; add2
     * attaches a list's listener only to new items, so when both lists accept it as new, the
     * second list's listener is the one kept.
     */
    public static void addStation(Location2 station) {
        if ( station.getType() == 102 ) return;
        PlaceFavorite item = new PlaceFavorite(station);
        getAllEntries().add2(item);
        getTypeOneEntries().add2(item);
        processPending();
    }

    /**
     * Reuses the stored entry with the same route key so that its state carries over. The entry is
     * selected exactly when the active connection cache holds that key, and it gets the given
     * time. It is saved through the store, and the list is refreshed so that isStale sees the
     * change in the store.
     */
    public static void storeConnection(Connection2 connection, TalnolorDateTime when) {
        StoredConnection item = new StoredConnection(connection);
        HistoryEntry existing = getStoredSource().getItem(item.getKey());
        if ( existing instanceof StoredConnection ) {
            item = (StoredConnection) existing;
        }

        // Selected if it is in the active connection cache
        item.setSelected(ActiveConnectionCache.getInstance().load(item.getKey()) != null);
        item.setTime(when);
        getStoredSource().saveItem(item);
        getStoredConnections().refresh();

        processPending();
    }

    /**
     * Adds the original request first, so removedItem is the list's entry for it, or null if the
     * request is rejected. The new item counts as a favorite when the original is marked under
     * either key variant. If both a duplicate and removedItem exist, the original entry is removed
     * and the duplicate returned. Otherwise the new item takes over the original's timestamp and
     * mark, the original is removed, and the new item is saved and added.
     */
    public static ConnectionItem replaceConnection(ConnectionRequest orgRequest, ConnectionRequest newRequest) {
        boolean favorite = isFavorite(orgRequest, true);
        favorite = favorite || isFavorite(orgRequest, false);

        ConnectionItem removedItem = addConnection(orgRequest);
        ConnectionItem newItem = new ConnectionItem(newRequest, favorite, true);
        // The field can be read directly because isFavorite above has already created the store.
        ConnectionItem duplicate = (ConnectionItem) favoritesSource.getItem(newItem.getKey());

        // Find duplicates by their serialized request
        EntryList ilist = getRequestEntries();
        String ser = newRequest.serialize(167);
        // A list item whose request serializes to the same string replaces any duplicate found by
        // key, and it is touched.
        for (int i = 0; i < ilist.size(); i++) {
            if ( ((ConnectionItem) ilist.get(i)).getRequest().serialize(167).equals(ser) ) {
                duplicate = (ConnectionItem) ilist.get(i);
                ilist.get(i).touch();
                break;
            }
        }

        if ( duplicate != null && removedItem != null ) {
            // Already present: keep the existing entry
            setFavoriteConnection(orgRequest, removedItem.isFavorite());
            return duplicate;
        } else if ( removedItem != null ) {
            // Save time and mark
            long timestamp = removedItem.getTimestamp();
            boolean marked = removedItem.isMarked();
            setFavoriteConnection(orgRequest, removedItem.isFavorite());

            // Copying the timestamp and mark before the save keeps the replacement's recency and
            // its favorite mark the same as the original's.
            newItem.setTimestamp(timestamp);
            newItem.setMarked(marked);
        }

        getFavoritesSource().saveItem(newItem);

        getStoredConnections().refresh();

        processPending();
        // Returns the list's instance, which may be a different object from newItem if the key is
        // already present.
        return (ConnectionItem) getRequestEntries().add2(newItem);
    }

    /**
     * Removes the entry whose key matches this request under the given flag, from both the list
     * and its store.
     */
    public static void setFavoriteConnection(ConnectionRequest request, boolean favorite) {
        getRequestEntries().remove(new ConnectionItem(request, favorite, true));
        processPending();
    }

    public static void removeRequest(StationBoardRequest request) {
        // Matching is by key, so a freshly built RequestItem is enough to remove the stored one.
        getConnectionEntries().remove(new RequestItem(request));
        processPending();
    }

    public static void removeStation(Location2 station) {
        PlaceFavorite item = new PlaceFavorite(station);
        getAllEntries().remove(item);
        getTypeOneEntries().remove(item);
        processPending();
    }

    /**
     * Removes the stored connection with the same route key from the list and from the
     * stored-connection store.
     */
    public static void storeStoredConnection(Connection2 connection) {
        StoredConnection item = new StoredConnection(connection);
        getStoredConnections().remove(item);
        processPending();
    }

    public static boolean isStationFavorite(Location2 station) {
        // Casts the history store to FavoriteLocationStore and checks the mark by station name.
        return ((FavoriteLocationStore) getHistorySource()).isMarked(station.getName());
    }

    public static boolean isStored(Connection2 connection) {
        return findStored(connection) != null;
    }

    public static TalnolorDateTime getStoredTime(Connection2 connection) {
        StoredConnection existing = findStored(connection);
        return existing == null ? null : existing.getTime();
    }

    /**
     * The temporary StoredConnection only supplies the route key. Returns null when the store has
     * nothing under that key or holds another type there.
     */
    private static StoredConnection findStored(Connection2 connection) {
        HistoryEntry item = new StoredConnection(connection);
        HistoryEntry existing = getStoredSource().getItem(item.getKey());
        return existing instanceof StoredConnection ? (StoredConnection) existing : null;
    }

    /**
     * The flag only selects which key variant is looked up; copy is false because the item is
     * thrown away.
     */
    public static boolean isFavorite(ConnectionRequest request, boolean favorite) {
        return isFavoriteEntry(new ConnectionItem(request, favorite, false));
    }

    private static boolean isFavoriteEntry(HistoryEntry item) {
        HistoryEntry existing = getFavoritesSource().getItem(item.getKey());
        return existing != null && existing.isMarked();
    }

    /**
     * When a place the store does not hold is being unmarked, applyEntry returns false and no list
     * is refreshed.
     */
    public static void setStationFavorite(Location2 station, boolean favorite) {
        PlaceFavorite item = new PlaceFavorite(station);
        if ( !applyEntry(getHistorySource(), item, favorite) ) return;

        getAllEntries().refresh();
        getTypeOneEntries().refresh();

        processPending();
    }

    /**
     * dateType routes to setHistoryEntry and otherwise to setFavoriteEntry; the connection list is
     * refreshed in both cases.
     */
    public static void setConnectionFavorite(ConnectionRequest request, boolean favorite, boolean dateType) {
        if ( dateType ) {
            setHistoryEntry(request, favorite);
        } else {
            setFavoriteEntry(request, favorite);
        }

        getRequestEntries().refresh();
        processPending();
    }

    /**
     * When favorite is true, an existing item under the favorite key is removed from the store and
     * reused. Clearing its flag rekeys it to the plain variant, and it is saved unmarked only when
     * nothing is stored under that key yet. When favorite is false, the entry under the plain key
     * is unmarked if it exists.
     */
    private static void setFavoriteEntry(ConnectionRequest request, boolean favorite) {
        ConnectionItem item = new ConnectionItem(request, favorite, true);
        if ( favorite ) {
            HistoryEntry existing = getFavoritesSource().getItem(item.getKey());
            if ( existing instanceof ConnectionItem ) {
                getFavoritesSource().removeItem(item.getKey());
                item = (ConnectionItem) existing;
            }

            item.setFavorite(false);
            if ( getFavoritesSource().getItem(item.getKey()) == null ) {
                item.setMarked(false, true);
                getFavoritesSource().saveItem(item);
            }
        } else {
            applyEntry(getFavoritesSource(), item, false);
        }
    }

    /**
     * When favorite is true, the item is first rekeyed to the plain variant so that an unmarked
     * stored entry can be found, removed and reused. Its flag is then set back, so it is saved
     * under the favorite key. In both branches applyEntry stores the item as marked.
     */
    private static void setHistoryEntry(ConnectionRequest request, boolean favorite) {
        ConnectionItem item = new ConnectionItem(request, favorite, true);
        if ( favorite ) {
            item.setFavorite(false);
            HistoryEntry existing = getFavoritesSource().getItem(item.getKey());
            if ( existing instanceof ConnectionItem && !existing.isMarked() ) {
                getFavoritesSource().removeItem(item.getKey());
                item = (ConnectionItem) existing;
            }

            item.setFavorite(true);
        }

        applyEntry(getFavoritesSource(), item, true);
    }

    public static void setRequestFavorite(StationBoardRequest request, boolean favorite) {
        // Unless STBOARD_SHOW_STBOARD_FAVORITES is on, the favorite goes to the start station
        // instead of a request item.
        if ( !MainConfig.getInstance2().getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false) ) {
            setStationFavorite(request.getStartLocation(), favorite);
            return;
        }
        RequestItem item = new RequestItem(request);
        if ( applyEntry(getFavoritesSource(), item, favorite) ) {
            getConnectionEntries().refresh();
        }
    }

    /**
     * Returns false only when unmarking a key that the store lacks. Otherwise the stored instance,
     * if there is one, takes the place of item so that its other state is kept. Marking with a
     * timestamp renews the time even when the item is already marked, and the item is then saved.
     */
    private static boolean applyEntry(FavoriteStore store, HistoryEntry item, boolean favorite) {
        HistoryEntry existing = store.getItem(item.getKey());
        if ( existing == null && !favorite ) return false;
        if ( existing != null ) item = existing;
        item.setMarked(favorite, true);
        store.saveItem(item);

        return true;
    }


    /**
     * Forces all five lists to rebuild from their stores, creating any list that does not exist
     * yet.
     */
    public static void refreshAll() {
        getRequestEntries().reload(true);
        getConnectionEntries().reload(true);
        getAllEntries().reload(true);
        getTypeOneEntries().reload(true);
        getStoredConnections().reload(true);
    }
}
