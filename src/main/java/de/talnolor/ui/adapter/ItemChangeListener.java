/*
 * Watches history entries and, when one is removed, writes that entry's marked flag back to the
 * station favourites store. Changes, renames and updates are ignored.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.favorites.EntryListener;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;

class ItemChangeListener implements EntryListener {
    @Override
    public void itemChanged(HistoryEntry entry) {
    }

    @Override
    public void itemRemoved(HistoryEntry entry) {
        // The cast requires every entry reported here to be a PlaceFavorite, which is what
        // LocationHistoryAdapter.toHistoryItem attaches this listener to.
        Favorites.setStationFavorite(((PlaceFavorite) entry).getPlace(), entry.isMarked());
    }

    @Override
    public void itemRenamed(HistoryEntry entry, String oldName, String newName) {
    }

    @Override
    public void itemUpdated(HistoryEntry entry) {
    }
}
