package de.talnolor.data.favorites;

import android.support.annotation.AnyThread;

/**
 * Listener interface to notify on changes.
 */
@AnyThread
public interface ChangeListener {

    /**
     * An item has changed.
     *
     * @param item item that has been updated.
     */
    void onItemChanged(HistoryEntry item);

    /**
     * The list has changed.
     *
     * @param list the changed list.
     */
    void onListChanged(EntryList list);

    /**
     * An item has been moved within a list.
     *
     * @param list    the list containing the item
     * @param item    the moved item
     * @param oldPos  prior position in the list
     * @param newPos  new position in the list
     */
    void onItemMoved(EntryList list, HistoryEntry item, int oldPos, int newPos);
}
