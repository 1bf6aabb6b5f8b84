/*
 * Callbacks an entry calls on its one listener; itemRenamed passes both the old and the new key.
 */
package de.talnolor.data.favorites;

public interface EntryListener {

    void itemChanged(HistoryEntry item);

    void itemUpdated(HistoryEntry item);

    void itemRemoved(HistoryEntry item);

    void itemRenamed(HistoryEntry item, String oldKey, String newKey);

}
