/*
 * Raw Comparator that sorts items ascending by index when the manager rebuilds its key order; for
 * example, indices 2 and 0 give 2, so the first item sorts second.
 */
package de.talnolor.data.location;

import java.util.Comparator;

/**
 * Orders {@link TakeMeThereItem} objects by their index.
 */
class ItemOrderComparator implements Comparator {

    final TakeMeThereManager owner;

    ItemOrderComparator(TakeMeThereManager context) {
        this.owner = context;
    }

    public int compare (Object a, Object b) {
        return compareByIndex((TakeMeThereItem) a, (TakeMeThereItem) b);
    }

    public int compareByIndex (TakeMeThereItem a, TakeMeThereItem b) {
        return a.getIndex() - b.getIndex();
    }

}
