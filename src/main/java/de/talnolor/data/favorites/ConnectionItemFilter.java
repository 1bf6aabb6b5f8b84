/*
 * Filter that accepts only connection items, subclasses included.
 */
package de.talnolor.data.favorites;

final class ConnectionItemFilter implements EntryFilter {

    @Override
    public boolean accepts(HistoryEntry entry) {
        return entry instanceof ConnectionItem;
    }
}
