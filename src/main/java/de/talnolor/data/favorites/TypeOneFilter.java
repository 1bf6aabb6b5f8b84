/*
 * Accepts only place favorites whose place has type code 1.
 */
package de.talnolor.data.favorites;

final class TypeOneFilter implements EntryFilter {

    @Override
    public boolean accepts(HistoryEntry entry) {
        return entry instanceof PlaceFavorite && ((PlaceFavorite) entry).getPlace().getType() == 1;
    }
}
