/*
 * Keeps an in-memory, filtered and sorted view of the entries in one FavoriteStore and relays
 * changes to a single ChangeListener. Construction loads at once: each accepted entry gets this
 * list's ListListener, then the list is sorted, trimmed to the favorite and history limits, and
 * stamped with the update time. Additions look items up by key and return the existing entry on a
 * duplicate, and removals also delete the key from the store. refresh rebuilds the list only when
 * it is stale, while reload(true) always rebuilds it.
 */
package de.talnolor.data.favorites;

import de.talnolor.utils.TimeSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EntryList {

    private final static Comparator<HistoryEntry> DEFAULT_COMPARATOR = new FavoriteComparator();
    /**
     * May be null; items then stay in insertion order, and findSortedIndex returns its argument
     * unchanged.
     */
    Comparator<HistoryEntry> comparator;

    List<HistoryEntry> items = new ArrayList<>();

    protected FavoriteStore source;
    private EntryFilter filter;

    ChangeListener listener;

    /**
     * One listener object shared by every item in this list; removeAt detaches it from the removed
     * item.
     */
    private ListListener itemListener = new ListListener(this);
    /**
     * Time in milliseconds of the last load or change; isStale compares against it.
     */
    private long lastUpdate = 0;

    /**
     * Only positive limits trim entries in exceedsLimits; -1 or 0 means no limit.
     */
    private int maxFavorites = -1;
    private int maxHistory = -1;

    boolean changed = false;

    /**
     * Stamps the time first, then tells the listener that the whole list changed.
     */
    private void markUpdated() {
        lastUpdate = TimeSource.getInstance().currentMillis();
        if ( listener != null ) listener.onListChanged(this);
    }

    /** Marks the list as updated and tells the listener that the whole list changed. */
    void notifyListChanged() {
        markUpdated();
    }

    private void notifyChanged(HistoryEntry i) {
        if ( listener != null ) listener.onItemChanged(i);
    }

    public EntryList(FavoriteStore source, EntryFilter filter, Comparator<HistoryEntry> sort) {
        this.source = source;
        this.filter = filter;
        this.comparator = sort;
        load();
    }

    public EntryList(FavoriteStore source, EntryFilter filter) {
        this(source, filter, DEFAULT_COMPARATOR);
    }

    public EntryList(FavoriteStore source) {
        this(source, null);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public ChangeListener getListener() {
        return this.listener;
    }

    private void load() {
        lastUpdate = TimeSource.getInstance().currentMillis();
        List<HistoryEntry> loaded = source.getItems();

        for (int i = 0; i < loaded.size(); i++) {
            if ( filter == null || filter.accepts(loaded.get(i)) ) {
                // Only accepted entries get the item listener; entries that fail the filter are
                // left untouched.
                loaded.get(i).setListener(itemListener);
                items.add(loaded.get(i));
            }
        }

        // Sorting must come before trimming, because removeUpTo drops entries from the end of the
        // sorted order.
        sort();

        exceedsLimits();
        markUpdated();
    }

    protected void sort() {
        if ( comparator != null ) Collections.sort(items, comparator);
    }

    /**
     * Finds where the item at index belongs: it moves forward while that item compares greater
     * than the next one, then backward while it compares less than the previous one. Example: for
     * values [1,5,2,3] and index 1, 5 beats 2 and then 3, so the result is 3.
     */
    int findSortedIndex(int index) {
        if ( comparator == null ) return index;

        int result = index;
        while (result < items.size() - 1 && comparator.compare(items.get(index), items.get(result + 1)) > 0) result++;
        while (result > 0 && comparator.compare(items.get(index), items.get(result - 1)) < 0) result--;

        return result;
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized int countMarked() {
        int result = 0;
        for (int i = 0; i < items.size(); i++) {
            if ( items.get(i).isMarked() ) result++;
        }
        return result;
    }

    public synchronized int countUnmarked() {
        return size() - countMarked();
    }

    public synchronized HistoryEntry get(int position) {
        return items.get(position);
    }

    /**
     * Linear search in which the first match wins; returns -1 when no item has the key.
     */
    protected int indexOfKey(String key) {
        for (int i = 0; i < items.size(); i++) {
            // Possible key == null, and a empty/null key for the search
            if ( items.get(i).getKey() == null && key == null
                    || items.get(i).getKey().equals(key) ) return i;
        }
        return -1;
    }

    /**
     * Returns null when the filter rejects the entry. Otherwise it returns the stored item, which
     * is the existing one when the key is already present, so callers must use the return value.
     * The item is touched in both cases, which raises its count and timestamp. New items are
     * appended without re-sorting.
     */
    public synchronized HistoryEntry add2(HistoryEntry test) {
        // Check if the item is not allowed in the list
        if ( filter != null && !filter.accepts(test) ) return null;

        int pos = indexOfKey(test.getKey());
        if ( pos < 0 ) {
            items.add(test);
            test.setListener(itemListener);
        } else {
            // ignore duplicates and return existing item
            test = get(pos);
        }

        test.touch();
        return test;
    }

    /**
     * Same as add2, except that the given timestamp is set instead of touching the item, so the
     * count stays unchanged.
     */
    public synchronized HistoryEntry addWithTimestamp(HistoryEntry test, long timestamp) {
        // Check if the item is not allowed in the list
        if ( filter != null && !filter.accepts(test) ) return null;

        int pos = indexOfKey(test.getKey());
        if ( pos < 0 ) {
            items.add(test);
            test.setListener(itemListener);
        } else {
            // ignore duplicates and return existing item
            test = get(pos);
        }

        test.setTimestamp(timestamp);
        return test;
    }

    /**
     * With preserveTimestamp set, an entry already present keeps its own timestamp and is returned
     * as it is, and only the listener hears of it. In every other case the entry goes through add2
     * and is touched.
     */
    public synchronized HistoryEntry addOrUpdate(HistoryEntry test, boolean preserveTimestamp) {
        if ( !preserveTimestamp ) return add2(test);

        int pos = indexOfKey(test.getKey());
        if ( pos >= 0 ) return addWithTimestamp(test, get(pos).getTimestamp());

        return add2(test);
    }

    public synchronized boolean contains(HistoryEntry test) {
        return indexOfKey(test.getKey()) > -1;
    }

    /**
     * Notifies the listener with the stored item before it goes. The item is then removed from
     * both the list and the store, and the list is marked updated. An unknown key changes nothing.
     */
    public synchronized void remove(HistoryEntry test) {
        int pos = indexOfKey(test.getKey());
        if ( pos >= 0 ) {
            notifyChanged(get(pos));
            removeAt(pos);
            markUpdated();
        }
    }

    /**
     * Detaches the item listener, deletes the key from the backing store, then drops the entry
     * from the list; notifying is left to the callers.
     */
    private void removeAt(int position) {
        get(position).setListener(null);
        source.removeItem(get(position).getKey());
        items.remove(position);
    }

    public synchronized void refresh() {
        reload(false);
    }

    /**
     * Without ignore_date, isStale receives lastUpdate itself, so only a store change or exceeded
     * limits can trigger the rebuild.
     */
    public synchronized void reload(boolean ignore_date) {
        if ( ignore_date || isStale(lastUpdate, true) ) {
            items.clear();
            load();
        }
    }

    /**
     * Not a pure query: when the earlier conditions are false, the short-circuit reaches
     * exceedsLimits, which removes entries that are over the limits.
     */
    public synchronized boolean isStale(long updatedAt, boolean checkSource) {
        return lastUpdate > updatedAt ||
                checkSource && source.hasChangedSince(updatedAt) ||
                exceedsLimits();
    }

    /**
     * Removes every unmarked entry, scanning from the end.
     */
    public synchronized void trimUnmarked() {
        if ( removeUpTo(false, countUnmarked()) ) markUpdated();
    }

    /**
     * Walks from the end of the list and removes up to howMany entries whose mark equals marked; a
     * zero or negative howMany removes nothing. Example: a limit of 2 with 5 unmarked entries
     * removes the 3 unmarked entries nearest the end.
     */
    private boolean removeUpTo(boolean marked, int howMany) {
        int removed = 0;
        int pos = items.size() - 1;
        while (pos >= 0 && removed < howMany) {
            if ( items.get(pos).isMarked() == marked ) {
                removeAt(pos);
                removed++;
            }
            pos--;
        }
        return removed > 0;
    }

    public void setMaxFavorites(int i) {
        this.maxFavorites = i;
    }

    public void setMaxHistory(int i) {
        this.maxHistory = i;
    }

    /**
     * Example: maxFavorites 10 with 12 marked entries removes the last 2 marked entries in sort
     * order. It neither stamps the time nor notifies the listener itself.
     */
    protected boolean exceedsLimits() {
        boolean removed = false;

        if ( maxFavorites > 0 ) {
            removed = removeUpTo(true, countMarked() - maxFavorites);
        }

        if ( maxHistory > 0 ) {
            // The |= keeps the result true when the favorite pass has already removed something.
            removed |= removeUpTo(false, countUnmarked() - maxHistory);
        }

        return removed;
    }

}
