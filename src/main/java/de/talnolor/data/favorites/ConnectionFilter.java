/*
 * Accepts only ExtendedConnectionItem entries; every other entry type is rejected.
 */
package de.talnolor.data.favorites;

final class ConnectionFilter implements EntryFilter {
    @Override
    public boolean accepts(HistoryEntry i) {
        return i instanceof ExtendedConnectionItem;
    }
}
