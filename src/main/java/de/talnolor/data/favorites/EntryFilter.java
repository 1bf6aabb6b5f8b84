/*
 * Predicate that decides whether a HistoryEntry belongs in a list.
 */
package de.talnolor.data.favorites;

public interface EntryFilter {
    boolean accepts(HistoryEntry i);
}
