/*
 * Declares a source of ConnectionGroup2 groups for callers to iterate.
 */
package de.talnolor.data;

public interface GroupSource {
    Iterable<ConnectionGroup2> getGroups();
}
