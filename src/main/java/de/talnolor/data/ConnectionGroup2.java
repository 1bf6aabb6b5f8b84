/*
 * Declares a named group whose entries are SortedConnections lists to iterate.
 */
package de.talnolor.data;

public interface ConnectionGroup2 {
    String getName();

    Iterable<SortedConnections> getEntries();
}
