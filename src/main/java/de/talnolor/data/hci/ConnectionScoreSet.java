/*
 * Groups the connections of one score group of a trip search by sort mode: each scoring of the
 * group becomes a SortedConnectionMap keyed by the sort mode of its type, and every connection a
 * scoring references is also added to a TIME list with score 0. Connection indices resolve through
 * a per-instance SparseArray cache, so one index yields one TalnolorConnection shared by all
 * lists. merge folds another set's scorings into this map, and updateConnection swaps in a
 * refreshed connection wherever a record's checksum matches.
 */
package de.talnolor.data.hci;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;
import de.talnolor.data.ConnectionRecord;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionGroup2;
import de.talnolor.data.SortedConnections;
import de.talnolor.data.impl.SortedConnectionMap;
import de.talnolor.hci.model.HCIConnectionScore;
import de.talnolor.hci.model.HCIConnectionScoreGroup;
import de.talnolor.hci.model.HCIConnectionScoring;
import de.talnolor.hci.model.HCIConnectionScoringType;
import de.talnolor.hci.model.HCIServiceResult_GenericTripSearch;

import java.util.HashMap;
import java.util.Map;
import de.talnolor.data.TalnolorDataTypes;

/**
 * One score group of a trip search, mapped from sort mode to sorted connections. TalnolorConnection
 * objects are created lazily per connection index and reused across all scorings.
 */
public class ConnectionScoreSet implements ConnectionGroup2 {

    /**
     * Holds only lists that received records; getSortedList hands out a fresh, unstored map for
     * any mode not yet present.
     */
    private Map<ConnectionSortMode, SortedConnections> connectionGroups;
    private HCIServiceResult_GenericTripSearch searchResult;
    private HCIConnectionScoreGroup scoreGroup;
    private SparseArray<TalnolorConnection> connectionsByIndex = new SparseArray<>();

    /**
     * index selects the score group within getOutConGrpL, while connection references inside it
     * index getOutConL of the same result.
     */
    ConnectionScoreSet(HCIServiceResult_GenericTripSearch searchResult, int index) {
        this.searchResult = searchResult;
        this.scoreGroup = this.searchResult.getOutConGrpL().get(index);
        initGroups();
    }

    private void initGroups() {
        // The map must exist before applyScoring runs, because getSortedList reads it.
        this.connectionGroups = new HashMap<>();
        applyScoring(this);
    }

    public void merge(ConnectionScoreSet other) {
        // References in other are resolved by other.getConnection, so they index other's own
        // search result and cache, not this one's.
        applyScoring(other);
    }

    private void applyScoring(ConnectionScoreSet other) {
        // Fetched once before the loop so every scoring adds into the same TIME list.
        SortedConnectionMap timeList = getSortedList(ConnectionSortMode.TIME);

        for (HCIConnectionScoring scoring : other.scoreGroup.getConScoringL()) {
            // get list
            SortedConnectionMap list = getSortedList(toSortMode(scoring.getType()));

            for (HCIConnectionScore score : scoring.getConScoreL()) {
                int scoreValue = score.getScore();
                for (Integer i : score.getConRefL()) {
                    // Example: a score of 5 referencing indices 0 and 3 adds (conn0, 5) and
                    // (conn3, 5) to the scoring's list and (conn0, 0) and (conn3, 0) to the TIME
                    // list.
                    list.addConnection(new ConnectionRecord(other.getConnection(i), scoreValue));
                    timeList.addConnection(new ConnectionRecord(other.getConnection(i), 0));
                }
            }

            // A scoring with no references leaves its new list unstored, and the TIME list is
            // stored only alongside a non-empty scoring list.
            if (list.getCount() > 0) {
                // add
                connectionGroups.put(list.getSortMode(), list);
                connectionGroups.put(ConnectionSortMode.TIME, timeList);
            }
        }
    }

    @NonNull
    private SortedConnectionMap getSortedList(ConnectionSortMode type) {
        SortedConnectionMap list = (SortedConnectionMap) connectionGroups.get(type);
        return (list == null) ? new SortedConnectionMap(type) : list;
    }

    /**
     * Builds the connection on first request and caches it, so repeated references to one index
     * across scorings share a single object.
     */
    private TalnolorConnection getConnection(int index) {
        if (connectionsByIndex.get(index) == null) {
            connectionsByIndex.put(index, new TalnolorConnection(searchResult, index));

        }
        return connectionsByIndex.get(index);
    }

    /**
     * Any type other than CF, CO, TI and UT falls back to TIME.
     */
    private static ConnectionSortMode toSortMode(HCIConnectionScoringType type) {
        switch (type) {
            case CF:
                return ConnectionSortMode.COMFORT;
            case CO:
                return ConnectionSortMode.PRICE;
            case TI:
                return ConnectionSortMode.DURATION;
            case UT:
                return ConnectionSortMode.USEABLE_TIME;
            default:
                return ConnectionSortMode.TIME;
        }
    }

    @Override
    public String getName() {
        return scoreGroup.getGrpid();
    }

    @Override
    public Iterable<SortedConnections> getEntries() {
        return connectionGroups.values();
    }

    /**
     * Matches by checksum rather than identity, so the replacement reaches every record for that
     * connection in every sort mode.
     */
    void updateConnection(Connection2 connection2) {
        for (SortedConnections sc : connectionGroups.values()) {
            for (ConnectionRecord cr : sc.getRecords()) {
                if (cr.getConnection().getChecksum().equals(connection2.getChecksum())) {
                    // replace
                    cr.setConnection(connection2);
                }
            }
        }
    }
}
