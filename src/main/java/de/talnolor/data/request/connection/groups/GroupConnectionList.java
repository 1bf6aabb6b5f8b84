/*
 * Merges the results of several requests for one group into one sorted list of records with no
 * duplicates. Results are stored per request id in a map ordered by the group's configured request
 * ids. Any change rebuilds the whole list from that map: a new result, removed requests, a new
 * sort mode, or a successful containment check. During a rebuild, paging flags are or-ed across
 * results, completeness is and-ed, and messages are collected. The first record seen for a
 * connection checksum wins, and the request that supplied it is remembered. With server grouping
 * on, connections come from the result's group named after this group's id and matching the sort
 * mode; otherwise each connection of a configured request is taken with timestamp zero.
 */
package de.talnolor.data.request.connection.groups;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionGroup2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.ConnectionRecord;
import de.talnolor.data.GroupSource;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.SortedConnections;
import de.talnolor.data.impl.ConnectionList;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ListOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This implementation of ConnectionSet aggregates the results of several
 * searches of one connection group into a single list.
 */
public class GroupConnectionList extends ConnectionList {

    /**
     * When true, connections are taken from server-side groups named after this group.
     */
    private final boolean useGroupedResults;
    private final ConnectionGroupConfiguration configuration;
    /**
     * Iterated in the order given by a comparator over the configured request ids; that order
     * decides which request wins when two supply the same checksum.
     */
    private final SortedMap<String, ConnectionSet2> sortedResults;
    /**
     * Cleared and refilled on each rebuild rather than edited in place.
     */
    private List<ConnectionRecord> connections2 = new ArrayList<>();

    /**
     * Maps each connection checksum to the request that supplied it; during a rebuild it also
     * marks which checksums are already taken.
     */
    private Map<String, String> connectionRequestIds = new HashMap<>();

    /**
     * Only group entries with this sort mode are taken, and the tie-breaking comparator uses it
     * too.
     */
    TalnolorDataTypes.ConnectionSortMode sortMode = TalnolorDataTypes.ConnectionSortMode.TIME;

    GroupConnectionList(ConnectionRequest requestOptions,
                        ConnectionGroupConfiguration configuration,
                        boolean useGroupedResults) {
        super(requestOptions);
        this.configuration = configuration;
        this.period = new TalnolorDateTime();
        this.useGroupedResults = useGroupedResults;
        this.sortedResults = new TreeMap<>(new ListOrderComparator(configuration.getRequestIds()));
    }

    /**
     * Add a new search result to the collection and rebuild the entire list.
     *
     * @param requestId   the selected id from configuration
     * @param searchResult result from search process as given by {@link ConnectionGroupSearch}
     */
    void addResult(String requestId, ConnectionSet2 searchResult) {
        // A new result for an id already present replaces the old one.
        sortedResults.put(requestId, searchResult);

        // a result of another request resets the variant to the default one
        if(!requestId.equals(requestOptions.getRequestVariant())) {
            requestOptions.setRequestVariant("DEFAULT");
        }

        rebuild();
    }

    /**
     * Validate the given result before perform aggregation.
     *
     * @param requestId the selected id from configuration
     * @param searchResult result from search process as given by {@link ConnectionGroupSearch}
     * @return true if the given result is relevant for the aggregation process
     */
    boolean isResultRelevant(String requestId, @NonNull ConnectionSet2 searchResult) {
        // A result with any paging link is always relevant, even when it has no connections.
        boolean hasDirection = searchResult.getPrevious() != null || searchResult.getNext() != null;
        if (hasDirection) {
            return true;
        }
        // A result with no connections and no link is dropped.
        if (searchResult.getCount() == 0) {
            return false;
        }

        // Otherwise a matching server group decides by whether any entry has a record, and without
        // one the request must be configured for this group.
        ConnectionGroup2 group = findGroup(searchResult);
        if (group != null) {
            return !isEmptyGroup(group);
        }
        return configuration.getRequestIds().contains(requestId);
    }

    /**
     * True when no entry has a record; a group with no entries also counts as empty.
     */
    private static boolean isEmptyGroup(ConnectionGroup2 group) {
        for (SortedConnections entry : group.getEntries()) {
            if (entry.getRecords().iterator().hasNext()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Remove all connections that are originating from the given requests
     * and aggregate current state.
     *
     * @param requestIds the ids to remove
     */
    void removeRequests(Iterable<String> requestIds) {
        // Ids that are not stored are ignored by the map removal; the list is rebuilt anyway.
        for (String id : requestIds) {
            sortedResults.remove(id);
        }
        rebuild();
    }

    @Nullable
    String getRequestIdOf(@NonNull Connection2 connection) {
        // Returns null for a connection not supplied during the last rebuild.
        return connectionRequestIds.get(connection.getChecksum());
    }

    private void rebuild() {
        // All derived state is reset before every stored result is read again; complete starts
        // true, so any incomplete result turns it false.
        connections2.clear();
        this.connectionRequestIds.clear();
        this.messages.clear();
        this.earlierConnection = null;
        this.laterConnection = null;
        this.hasLater = false;
        this.hasEarlier = false;
        this.complete = true;

        for (String requestId : sortedResults.keySet()) {
            addRequestConnections(requestId);
        }

        // Request params picked in the loop are kept only when the list ends up empty, which is
        // the case finishAction checks for a failure.
        if (!connections2.isEmpty()) {
            request = null;
        }

        // Sorting happens after duplicates are dropped, so it only orders the surviving records.
        Collections.sort(connections2, new GroupConnectionComparator(this));
    }

    private void addRequestConnections(String requestId) {
        ConnectionSet2 searchResult = sortedResults.get(requestId);

        // Paging flags are or-ed: one result with later connections is enough for the whole list.
        if (searchResult.hasLater()) {
            hasLater = true;
        }
        if (searchResult.hasEarlier()) {
            hasEarlier = true;
        }
        if (!searchResult.isComplete()) {
            complete = false;
        }
        // Params are taken when none are set or when the result's params are not a failure, so a
        // later success overrides an earlier failure; with request null and results A failed, B
        // ok, C failed, the value ends as B's.
        if (request == null || searchResult.getRequestParams() != null
                && !searchResult.getRequestParams().isFailure()) {
            request = searchResult.getRequestParams();
        }
        // Messages come from every stored result, whether or not its connections are used.
        addAllConnections(searchResult);

        ConnectionGroup2 group = findGroup(searchResult);
        if (group != null) {
            addGroupConnections(requestId, group);

        } else {
            addSimpleConnections(requestId, searchResult);
        }

        // Later results in map order overwrite the links, so the last result with a link supplies
        // it.
        if (searchResult.getPrevious() != null) {
            earlierConnection = searchResult.getPrevious();
        }
        if (searchResult.getNext() != null) {
            laterConnection = searchResult.getNext();
        }
    }

    private void addAllConnections(JourneyCollection searchResult) {
        for (int i = 0; i < searchResult.size2(); i++) {
            messages.add(searchResult.get2(i));
        }
    }

    private ConnectionGroup2 findGroup(ConnectionSet2 searchResult) {
        // Server groups are used only when enabled and when the result exposes groups; otherwise
        // the caller falls back to simple connections.
        if (!useGroupedResults || !(searchResult instanceof GroupSource)) {
            return null;
        }
        for (ConnectionGroup2 group : ((GroupSource) searchResult).getGroups()) {
            // A group matches when its name equals this group's configuration id.
            if (group.getName().equals(configuration.getId())) {
                return group;
            }
        }
        return null;
    }

    private void addGroupConnections(String requestId, ConnectionGroup2 group) {
        if (group == null) {
            return;
        }
        for (SortedConnections entry : group.getEntries()) {
            // Entries sorted for another mode are skipped, so a group yields only the records for
            // the current sort mode.
            if (entry.getSortMode() != sortMode) {
                continue;
            }
            for (ConnectionRecord record : entry.getRecords()) {
                addConnection(requestId, record);
            }
        }
    }

    private void addSimpleConnections(String requestId, ConnectionSet2 searchResult) {
        // Results from requests not configured for this group add no connections, though their
        // messages, flags and links were already taken.
        if (!configuration.getRequestIds().contains(requestId)) {
            return;
        }
        for (int i = 0; i < searchResult.getCount(); i++) {
            // Timestamp zero leaves the order of these records to the sort-mode comparator alone.
            addConnection(requestId, new ConnectionRecord(searchResult.getConnection(i), 0L));
        }
    }

    private void addConnection(String requestId, ConnectionRecord record) {
        String connChecksum = record.getConnection().getChecksum();
        // A checksum already present keeps its first record and request id.
        if (connectionRequestIds.containsKey(connChecksum)) {
            return;
        }
        connections2.add(record);
        connectionRequestIds.put(connChecksum, requestId);
    }

    @Override
    public int getCount() {
        return connections2.size();
    }

    @Override
    public Connection2 getConnection(int readIdx) {
        return connections2.get(readIdx).getConnection();
    }

    @Override
    public synchronized void setSortMode(TalnolorDataTypes.ConnectionSortMode sortMode) {
        // Choosing the current mode again does nothing; a new mode rebuilds the list so group
        // entries for that mode are picked.
        if (this.sortMode == sortMode) {
            return;
        }
        this.sortMode = sortMode;
        rebuild();
    }

    
    public boolean hasEarlier() {
        // Both paging flags also require a scrollable configuration, so a group that is not
        // scrollable never reports earlier or later data.
        return hasEarlier && configuration.isScrollable();
    }

    
    public boolean hasLater() {
        return hasLater && configuration.isScrollable();
    }

    @Override
    public boolean containsConnection(@NonNull Connection2 ref) {
        boolean result = containsConnection2(ref);
        // Finding the connection triggers a full rebuild before returning.
        if (result) {
            rebuild();
        }
        return result;
    }

    private boolean containsConnection2(Connection2 ref) {
        boolean isFound = false;
        // Every stored result is checked without stopping early; the result is true when any one
        // of them contains ref.
        for (ConnectionSet2 rs : sortedResults.values()) {
            if (rs.containsConnection(ref)) {
                isFound = true;
            }
        }
        return isFound;
    }

}
