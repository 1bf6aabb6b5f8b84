/*
 * Turns entry events into updates of one EntryList. Each handler saves the entry through the
 * list's store, then reorders or refreshes the list and notifies it. The handlers are synchronized
 * on this listener instance.
 */
package de.talnolor.data.favorites;

class ListListener implements EntryListener {

    final EntryList list;

    ListListener(EntryList list) {
        this.list = list;
    }

    @Override
    public synchronized void itemChanged(HistoryEntry item) {
        // Saving is skipped while the list's changed flag is set, but sorting and notification
        // still happen.
        if (!list.changed) {
            list.source.saveItem(item);
        }
        list.sort();
        list.exceedsLimits();
        list.notifyListChanged();
    }

    @Override
    public synchronized void itemRemoved(HistoryEntry item) {
        list.source.saveItem(item);

        // The entry moves from its current index to the index sorting assigns to it. If the list
        // then exceeds its limits, a full list notification replaces the move event.
        int oldPos = list.indexOfKey(item.getKey());
        int newPos = list.findSortedIndex(oldPos);
        if (newPos != oldPos) {
            // Position has changed, move the item.
            list.items.remove(oldPos);
            list.items.add(newPos, item);
        }
        if (list.exceedsLimits()) {
            list.notifyListChanged();
        } else if (list.listener != null) {
            list.listener.onItemMoved(list, item, oldPos, newPos);
        }
    }

    @Override
    public synchronized void itemRenamed(HistoryEntry newItem, String oldKey, String newKey) {
        // The old key is removed first, so the store keeps the entry only under its new key.
        list.source.removeItem(oldKey);
        list.source.saveItem(newItem);
        list.exceedsLimits();
        list.notifyListChanged();
    }

    @Override
    public synchronized void itemUpdated(HistoryEntry item) {
        list.source.saveItem(item);
        list.refresh();
        list.notifyListChanged();
    }
}
