/*
 * Orders history entries with marked ones first, then the newer timestamp first, then the higher
 * count first.
 */
package de.talnolor.data.favorites;

import java.util.Comparator;

final class FavoriteComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be HistoryEntry instances, or the cast throws ClassCastException.
        HistoryEntry i1 = (HistoryEntry) o1;
        HistoryEntry i2 = (HistoryEntry) o2;
        return compareItems(i1, i2);
    }

    public int compareItems(HistoryEntry i1, HistoryEntry i2) {
        // mark items always before
        if (i1.isMarked() && !i2.isMarked()) {
            return -1;
        } else if (!i1.isMarked() && i2.isMarked()) {
            return 1;
        }

        // date to sort
        long dateDiff = i2.getTimestamp() - i1.getTimestamp();
        // Example: timestamps 100 and 200 give dateDiff 100, so i1 sorts after i2; equal
        // timestamps fall through to count, where counts 3 and 5 return 2.
        if (dateDiff == 0) {
            // count, bigger is before, so change the comparison
            return i2.getCount() - i1.getCount();
        } else if (dateDiff > 0) {
            return 1;
        }

        return -1;
    }
}
