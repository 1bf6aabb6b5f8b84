package de.talnolor.data;

/**
 * List of connections sorted by same criteria
 */
public interface SortedConnections {
    /**
     * The mode by which all records in this list are sorted.
     */
    TalnolorDataTypes.ConnectionSortMode getSortMode();

    Iterable<ConnectionRecord> getRecords();
}
