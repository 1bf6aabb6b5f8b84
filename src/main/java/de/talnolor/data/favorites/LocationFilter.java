/*
 * Accepts only ExtendedRequestItem entries; every other entry type is rejected.
 */
package de.talnolor.data.favorites;

final class LocationFilter implements EntryFilter {
    @Override
    public boolean accepts(HistoryEntry i) {
        return i instanceof ExtendedRequestItem;
    }
}
