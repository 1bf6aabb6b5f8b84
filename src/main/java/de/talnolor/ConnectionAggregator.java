package de.talnolor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.Location2;
import de.talnolor.utils.GeoUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds flat display lists of AggregationItem. Header items carry a group index, and all other
 * items carry an EntryAggregation.
 */
public class ConnectionAggregator {

    /**
     * Split and group connections into sections for each flags.
     * <p>
     * A connection is added to all sections that match its flags.
     * Connections matching no flag are added to the section with key {@link Integer#MAX_VALUE}.
     * <p>
     * Sections are sortable by their key.
     *
     * @param flags       bitfields by whose result the connections should be grouped
     * @param connections the list of connections one wants to be sorted.
     * @param options     optional settings for comparing the aggregations
     * @return a map associating each flag's index with the list of connections that has it in its flags.
     */
    public static AbstractMap<Integer, List<EntryAggregation>> groupByFlags(final int[] flags, final List<ConnectionListEntry> connections, @Nullable AggregationOptions options) {
        // A TreeMap keeps the keys ascending. Flag indices therefore come out in array order, and
        // the unflagged group with key Integer.MAX_VALUE always comes last.
        TreeMap<Integer, List<EntryAggregation>> out = new TreeMap<>();
        boolean isFlagged;

        for (ConnectionListEntry entry : connections) {
            isFlagged = false;
            // check against all flags
            for (int i = 0; i < flags.length; i++) {
                // An entry whose product class overlaps several flags is added to every matching
                // group, so it can appear more than once in the result. A zero flag never matches
                // anything.
                if ((flags[i] & entry.getTrackCount()) != 0) {
                    addToGroup(out, i, entry, options);
                    isFlagged = true;
                }
            }

            // Entries with product class 0, or with no overlapping flag, are collected under
            // Integer.MAX_VALUE.
            if (!isFlagged) {
                addToGroup(out, Integer.MAX_VALUE, entry, options);
            }
        }

        return out;
    }


    private static void addToGroup(AbstractMap<Integer, List<EntryAggregation>> out, Integer key, ConnectionListEntry entry, @Nullable AggregationOptions options) {
        // The first entry of a group always opens a new aggregation. Later entries join the first
        // aggregation that accepts them, or open a new one.
        if (out.get(key) == null) {
            out.put(key, new LinkedList<>());
            out.get(key).add(new EntryAggregation(entry, options));
        } else {
            addUniqueEntry(out.get(key), entry, options);
        }
    }


    /**
     * Add an entry to the first aggregation in the list that matches it, or as a new aggregation if none matches.
     *
     * @param list  the list to add the entry to
     * @param entry the entry to be added
     */
    private static void addUniqueEntry(List<EntryAggregation> list, ConnectionListEntry entry, @Nullable AggregationOptions options) {
        boolean added = false;
        // Each aggregation checks the entry only against its own first section. The loop stops at
        // the first aggregation that accepts the entry.
        for (int i = 0; i < list.size(); i++) {
            added = list.get(i).addSection(entry);
            if (added) {
                break;
            }
        }

        if (!added) {
            list.add(new EntryAggregation(entry, options));
        }
    }


    /**
     * Create a sorted list of connections from a map of flags to lists of connections.
     * <p>
     * This list inserts the flags at the correct positions.
     *
     * @param sections      a map of sections.
     * @param useDeparture  sorts by departure if true. Otherwise sorts by arrival.
     * @return a sorted list of connections, each section preceded by an item holding its key.
     */
    public static ArrayList<AggregationItem> sortGroups(AbstractMap<Integer, List<EntryAggregation>> sections, boolean useDeparture) {
        ArrayList<AggregationItem> out = new ArrayList<>();
        List<EntryAggregation> curr;


        // for every section
        for (Map.Entry<Integer, List<EntryAggregation>> entry : sections.entrySet()) {
            // The header carries the map key as its group index. The list stored in the map is
            // then sorted in place, so the caller's map changes too.
            out.add(new AggregationItem(entry.getKey()));

            // get the list of connections
            curr = entry.getValue();
            // sort them
            Collections.sort(curr, new AggregationTimeComparator(useDeparture));
            //  add them to the combined list
            for (EntryAggregation c : curr) {
                out.add(new AggregationItem(c));
            }
        }

        return out;
    }

    /**
     * Convenience method to group and sort all items.
     *
     * @param flags         the list of flags by which to group the connections
     * @param entries       the list of entries to be grouped
     * @param useDeparture  sort connections by departure if true, by arrival if false
     * @return a list of all items grouped by stop, each stop preceded by a header item,
     * stops ordered by their distance to the start location.
     */
    public static ArrayList<AggregationItem> buildAggregatedItems(int[] flags, List<ConnectionListEntry> entries, @Nullable AggregationOptions options, boolean useDeparture, ConnectionList connectionList) {
        Map<String, AbstractMap<Integer, List<EntryAggregation>>> displayCon = new HashMap<>();

        // connections grouped by stop
        Map<String, List<ConnectionListEntry>> conByStop = new HashMap<>();

        // distances from connection to starting point
        Map<String, Integer> distanceFromLocation = new LinkedHashMap<>();

        // Without a connection list every distance stays -1. The stable sort then keeps stops in
        // the order their names were first seen.
        Location2 currentStartLocation = null;
        if (connectionList != null) {
            currentStartLocation = connectionList.getRequest().getStartLocation();
        }

        for (ConnectionListEntry conn : entries) {
            String walkSecName = conn.getSection().getLocation().getName();
            int dist = -1;
            if (currentStartLocation != null) {
                // A distance is computed for every entry, but only the first entry seen for each
                // stop name keeps its distance.
                dist = GeoUtils.distanceMeters((conn.getSection().getLocation().toCoordinates()), currentStartLocation.toCoordinates());
            }
            if (conByStop.containsKey(walkSecName)) {
                conByStop.get(walkSecName).add(conn);
            } else {
                List<ConnectionListEntry> con = new ArrayList<>();
                con.add(conn);
                conByStop.put(walkSecName, con);
            }
            if (!distanceFromLocation.containsKey(walkSecName)) {
                distanceFromLocation.put(walkSecName, dist);
            }

        }

        // Stops are emitted nearest first, and ties keep first-seen order. For example, {A:300,
        // B:-1, C:120} becomes B, C, A, because -1 sorts before every real distance.
        distanceFromLocation = sortMapByValue(distanceFromLocation);
        for (Map.Entry<String, List<ConnectionListEntry>> entry : conByStop.entrySet()) {
            displayCon.put(entry.getKey(), groupByFlags(flags, entry.getValue(), options));
        }

        ArrayList<AggregationItem> out = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : distanceFromLocation.entrySet()) {
            // The stop header wraps the stop's first entry and is given null options, so it has no
            // time comparator. Its group index of MAX_VALUE is what isExtraItem checks for.
            AggregationItem stopItems = new AggregationItem(new EntryAggregation(conByStop.get(entry.getKey()).get(0), null));
            stopItems.groupIndex = Integer.MAX_VALUE;
            out.add(stopItems);
            // Unlike sortGroups, no per-group header items are added here. Groups follow in
            // ascending key order from the TreeMap built by groupByFlags.
            for (Map.Entry<Integer, List<EntryAggregation>> subEntry : displayCon.get(entry.getKey()).entrySet()) {
                Collections.sort(subEntry.getValue(), new SectionTimeComparator(useDeparture));
                for (EntryAggregation subEntryValue : subEntry.getValue()) {
                    out.add(new AggregationItem(subEntryValue));
                }
            }
        }
        return out;
    }

    /**
     * Returns a copy of the map ordered by its values.
     */
    private static <K, V extends Comparable<? super V>> Map<K, V>
    sortMapByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list =
                new LinkedList<>(map.entrySet());
        Collections.sort(list, new EntryValueComparator());

        // A LinkedHashMap keeps the sorted order when the result is iterated.
        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Returns true if the item represents a regular entry
     */
    public static boolean isRegularItem(@NonNull AggregationItem item, @NonNull ConnectionList connectionList) {
        // Items that wrap an aggregation keep groupIndex MIN_VALUE, while headers get another
        // index. When alternative stops are shown, no item counts as regular.
        return item.groupIndex != Integer.MIN_VALUE && !showsAlternativeStops(connectionList);
    }

    public static boolean showsAlternativeStops(@NonNull ConnectionList connectionList) {
        return MainConfig.getInstance2().isMultiStationTableEnabled() && 1 != connectionList.getRequest().getStartLocation().getType();
    }

    /**
     * Returns true if the item represents a header for alternative stops.
     * Will only return true if alternative stops are shown.
     */
    public static boolean isExtraItem(@NonNull AggregationItem item, @NonNull ConnectionList connectionList) {
        // The unflagged section header from sortGroups also has index MAX_VALUE, so it matches
        // here as well as the stop headers.
        return item.groupIndex == Integer.MAX_VALUE && showsAlternativeStops(connectionList);
    }
}
