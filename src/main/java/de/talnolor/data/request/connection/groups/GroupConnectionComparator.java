/*
 * Orders aggregated records by timestamp, newest first, and breaks ties with the comparator the
 * owning list creates for its current sort mode. Records from simple results all carry timestamp
 * zero, so for them the sort-mode comparator alone decides.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.ConnectionRecord;

public class GroupConnectionComparator implements java.util.Comparator {
    final GroupConnectionList owner;

    public GroupConnectionComparator(GroupConnectionList owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((ConnectionRecord) o1, (ConnectionRecord) o2);
    }

    public int compareEntries(ConnectionRecord a, ConnectionRecord b) {
        // A larger timestamp sorts first: when b is newer than a, the result is 1 and b is placed
        // before a.
        if (b.getTimestamp() > a.getTimestamp()) {
            return 1;
        }
        if (b.getTimestamp() < a.getTimestamp()) {
            return -1;
        }
        java.util.Comparator comparator =
                owner.createComparator(owner.sortMode);
        return comparator.compare(a.getConnection(), b.getConnection());
    }

}
