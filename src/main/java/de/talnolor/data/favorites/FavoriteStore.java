/*
 * Persistence contract for favorite entries: lookup by key, listing, saving, removal and change
 * detection.
 */
package de.talnolor.data.favorites;

import java.util.List;

public interface FavoriteStore {
    HistoryEntry getItem(String key);

    void saveItem(HistoryEntry entry);

    boolean hasChangedSince(long timestamp);

    List<HistoryEntry> getItems();

    void removeItem(String key);
}
