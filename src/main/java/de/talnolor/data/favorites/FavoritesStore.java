/*
 * Backs the stored-connection list with two caches: a named ConnectionCache of saved connections
 * and the shared ActiveConnectionCache. Only keys present in the saved cache produce items. For
 * each one, the newer of the two cached copies supplies the connection and time, presence in the
 * active cache sets the selected flag, and expiry is computed against the current time. Saving
 * writes to the saved cache and then, depending on the selected flag, writes to the active cache
 * or clears it.
 */
package de.talnolor.data.favorites;

import de.talnolor.cache.ActiveConnectionCache;
import de.talnolor.cache.CacheEntry;
import de.talnolor.cache.ConnectionCache;
import de.talnolor.data.TalnolorDateTime;

import java.util.ArrayList;
import java.util.List;

public class FavoritesStore implements FavoriteStore {

    private final ConnectionCache favoritesStore = createFavoritesStore();
    private final ActiveConnectionCache historyStore = ActiveConnectionCache.getInstance();

    static public ConnectionCache createFavoritesStore() {
        return new ConnectionCache("favorite_connections");
    }

    @Override
    public List<HistoryEntry> getItems() {
        List<HistoryEntry> result = new ArrayList<>();
        List<String> keys = favoritesStore.keys();

        for (int i = 0; i < keys.size(); i++) {
            HistoryEntry item = getItem(keys.get(i));
            if ( item != null ) result.add(item);
        }

        return result;
    }

    @Override
    public HistoryEntry getItem(String key) {
        // Returns null when the saved cache lacks the key, even if the active cache has it.
        CacheEntry favoriteEntry = favoritesStore.load(key);
        if ( favoriteEntry == null ) return null;

        CacheEntry active = null;
        TalnolorDateTime when = favoritesStore.loadTimestamp(key);
        CacheEntry historyEntry = historyStore.load(key);
        TalnolorDateTime selected = null;

        if ( historyEntry != null ) {
            // Use whichever entry is newer
            selected = historyStore.loadTimestamp(key);
            // The saved copy wins when either time is missing or the times are equal; the active
            // copy wins only when it is strictly newer. Example: saved at 10:00 and active at
            // 10:05 gives the active connection with the 10:05 time.
            if ( when == null || selected == null || selected.getMillis() <= when.getMillis() ) {
                active = favoriteEntry;
            } else {
                active = historyEntry;
                when = selected;
            }
        } else {
            active = favoriteEntry;
        }


        StoredConnection result = new StoredConnection(active.connection);
        result.setTime(when);
        // Selected reflects presence in the active cache, whichever copy supplied the connection.
        result.setSelected(historyEntry != null);
        result.updateExpired(new TalnolorDateTime());
        return result;
    }

    @Override
    public void saveItem(HistoryEntry entity) {
        // Entries that are not StoredConnection are ignored.
        if ( !(entity instanceof StoredConnection) ) return;
        StoredConnection storedConnection = (StoredConnection) entity;
        CacheEntry entry = new CacheEntry(null, storedConnection.getConnection(), storedConnection.getTime(), null);
        favoritesStore.save(entry);

        if ( storedConnection.isSelected() ) {
            historyStore.save(entry);
        } else if ( historyStore.load(storedConnection.getKey()) != null ) {
            historyStore.clearActive();
        }
    }

    @Override
    public void removeItem(String key) {
        // Removes the key only from the saved cache; the active cache keeps its copy.
        favoritesStore.remove(key);
    }

    @Override
    public boolean hasChangedSince(long date) {
        // A change in either cache counts, so a write to the active cache alone makes the lists
        // stale.
        return favoritesStore.isModifiedSince(date) || historyStore.isModifiedSince(date);
    }

}
