/*
 * Builds the station-table list with connections grouped by product class. The table items are
 * aggregated into groups. Each aggregated item then becomes a group header, a location header, or
 * a grouped entry that carries a station board of its sections. A location header also starts an
 * asynchronous position request that updates it later. When any rows exist a footer is appended,
 * and divider flags are set last. refreshCountdown works on the list kept from the last
 * createEntries call without regrouping it.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.AggregationItem;
import de.talnolor.AggregationOptions;
import de.talnolor.ConnectionAggregator;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionList;
import de.talnolor.journeyinfo.StationBoardInfo;
import de.talnolor.utils.ProductGroupHelper;
import de.talnolor.utils.TimedRequestProvider;
import de.talnolor.utils.TimetableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupedEntryListBuilder extends EntryListBuilder {
    
    private List<Object> entries;
    
    public GroupedEntryListBuilder(@NonNull Context context, @NonNull StationTableContent stationTable, @Nullable FooterViewModel footer) {
        super(context, stationTable, footer);
    }
    
    @Override
    public List<Object> createEntries(boolean countdown) {
        // Without connections an empty immutable list is returned and the entries field is not
        // reassigned.
        if (stationTable.connections == null) {
            return Collections.emptyList();
        }
    
        entries = new ArrayList<>();
    
        // The connection list's completeness flag serves as both the direction and the
        // chronological-sort switch for the whole build.
        boolean isDepartureTable = stationTable.connections.isComplete();
        ArrayList<AggregationItem> groupedItems = buildGroups(isDepartureTable);
        EntryTextFormatter entryTextFormatter = EntryTextFormatter.create(context);
        
        // The checks run in this order: regular group items become headers, extra items become
        // location headers, and other items become entries only if they carry an aggregation.
        // Items that match none of these are dropped.
        for (AggregationItem item : groupedItems) {
            if (ConnectionAggregator.isRegularItem(item, stationTable.connections)) {
                addGroupHeader(entries, item);
            } else if (ConnectionAggregator.isExtraItem(item, stationTable.connections)) {
                addLocationGroupHeader(entries, item);
            } else if (item.aggregation != null) {
                addGroupedEntry(entries,
                    stationTable.connections, isDepartureTable, countdown, entryTextFormatter, item
                );
            }
        }
    
        // The footer is added only when at least one row exists.
        if (!entries.isEmpty()) {
            entries.add(footer);
        }
        // Dividers are computed after the footer is added. The footer is not an entry row, so the
        // last entry before it gets no divider.
        updateDividers(entries);

        return entries;
    }
    
    @Override
    public List<Object> refreshCountdown(boolean useRealTime) {
        // Only the countdown flag of the existing rows changes; their order and grouping stay as
        // built.
        for (Object entry : entries) {
            if (entry instanceof EntryViewModel) {
                ((EntryViewModel) entry).setCountdown(useRealTime);
            }
        }
        
        updateDividers(entries);
        
        return entries;
    }
    
    /**
     * The column layout is used only when there are connections and the aggregator reports that
     * alternative stops are shown.
     */
    private boolean useColumnLayout() {
        return stationTable.connections != null && ConnectionAggregator.showsAlternativeStops(stationTable.connections);
    }
    
    private ArrayList<AggregationItem> buildGroups(boolean sortChronological) {
        // With the config switch off, the options stay null and the aggregator gets no per-group
        // sorting options. With it on, entries within a group are sorted by time, and a second
        // switch decides whether real-time values are used.
        AggregationOptions options = null;
        if (AppConfig2.getInstance3().getBoolean("STATION_TABLE_SORT_GROUP_ENTRIES_CHRONOLOGICAL", false)) {
            options = new AggregationOptions()
                .withDeparture(sortChronological)
                .withRealtime(AppConfig2.getInstance3().getBoolean("STATION_TABLE_SORT_GROUP_ENTRIES_USE_RT", false));
        }
    
        // Product-class bitfields come from the station-table product group resource and define
        // which products fall into each group.
        int[] productClasses = new ProductGroupHelper(
            context, R.array.haf_prodgroups_stationtable
        ).getBitfields();

        // The column layout aggregates the items together with the connections. Otherwise the
        // items are grouped by product flags and the groups are then sorted.
        return useColumnLayout() ? ConnectionAggregator.buildAggregatedItems(
            productClasses,
            stationTable.items,
            options,
            sortChronological,
            stationTable.connections
        ) : ConnectionAggregator.sortGroups(
            ConnectionAggregator.groupByFlags(productClasses, stationTable.items, options),
            sortChronological
        );
    }
    
    private void addGroupHeader(List<Object> target, AggregationItem item) {
        target.add(new GroupHeaderViewModel(context, item.groupIndex));
    }
    
    private void addLocationGroupHeader(List<Object> target, AggregationItem item) {
        // The header shows the location of the aggregation's first section.
        LocationGroupHeaderViewModel viewModel = new LocationGroupHeaderViewModel(
            context,
            item.aggregation.firstSection().getSection().getLocation(),
            null
        );
        // The header is added at once and gets its position later, when the listener receives a
        // fix.
        TimedRequestProvider timedRequestProvider = new TimedRequestProvider(context);
        timedRequestProvider.sendRequest(new GroupHeaderPositionListener(this, viewModel));
        target.add(viewModel);
    }
    
    private void addGroupedEntry(
        @NonNull List<Object> target,
        @NonNull ConnectionList connections,
        boolean isDepartureTable,
        boolean countdown,
        @NonNull EntryTextFormatter textFormatter, @NonNull AggregationItem item
    ) {
        // Each grouped entry carries a station board of its sections. The board preselects the
        // first upcoming one and uses the request date as its reference time. It also takes the
        // table direction and the countdown state, and is flagged when a location header should
        // show.
        StationBoardInfo stationBoard = new StationBoardInfo(context);
        stationBoard.setItems(item.aggregation.sections);
        stationBoard.setSelectedIndex(TimetableUtils.findFirstUpcomingIndex(item.aggregation.sections, isDepartureTable));
        stationBoard.setReferenceTime(connections.getRequest().getDate());
        stationBoard.setDeparture(isDepartureTable);
        stationBoard.setRealTime(countdown);
        stationBoard.setFlagged(shouldShowLocationHeader(item));

        GroupedEntryViewModel viewModel = new GroupedEntryViewModel(textFormatter, item.aggregation.firstSection(), stationBoard);
        target.add(viewModel);
    }

    /**
     * Without connections no location header is flagged.
     */
    private boolean shouldShowLocationHeader(AggregationItem item) {
        if (stationTable.connections == null) {
            return false;
        }

        // The header is shown when the first section's location name differs from the request's
        // start location name and the column layout is off. For example, a start at "A" with a
        // group whose first stop is "B" gives true, unless alternative stops are shown in columns.
        return !stationTable.connections.getRequest().getStartLocation().getName().equals(item.aggregation.sections.get(0).getSection().getLocation().getName()) &&
            !useColumnLayout();
    }
    
}
