/*
 * Connects change events from the entry list to the history list view model. Structural changes
 * and moves trigger a full remapping of the items. A changed entry is published as the deleted
 * item, which undoDelete can later re-add.
 */
package de.talnolor.ui.history.viewmodel;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.favorites.ChangeListener;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.HistoryEntry;

class HistoryChangeListener implements ChangeListener {

    final HistoryListViewModel model;

    HistoryChangeListener(HistoryListViewModel model) {
        this.model = model;
    }

    @Override
    public void onListChanged(EntryList list) {
        model.updateItems();
    }

    @Override
    public void onItemMoved(EntryList list, HistoryEntry entry, int oldPosition, int newPosition) {
        model.updateItems();
    }

    @Override
    public void onItemChanged(HistoryEntry entry) {
        // This is controlled by a config flag that defaults to true, and null entries are ignored.
        // postValue may be called from any thread.
        if (AppConfig2.getInstance3().getBoolean("HISTORY_DELETE_SHOW_SNACKBAR", true) && entry != null) {
            model.deletedItem.postValue(entry);
        }
    }

}
