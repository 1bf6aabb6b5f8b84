/*
 * Builds the flat station-table list, with one row per connection entry. First it measures the
 * signet and stop-time widths so that the columns line up across rows. Then it sorts the rows by
 * time, puts a date header before each new day, appends the footer and sets dividers. A countdown
 * refresh changes the rows' countdown state and repeats the sort, because the comparator's
 * real-time switch follows the countdown flag.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.ui.view.WrapContentWidth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UngroupedEntryListBuilder extends EntryListBuilder {
    
    private List<Object> entries;
    
    /**
     * This flag is passed to every row and is also the first comparator switch in sorting.
     */
    private final boolean preferRealTime;
    
    public UngroupedEntryListBuilder(
        @NonNull Context context,
        @NonNull StationTableContent stationTable,
        @Nullable FooterViewModel footer
    ) {
        super(context, stationTable, footer);
        // The flag is true only when connections exist and the connection list reports itself
        // complete.
        preferRealTime = stationTable.connections != null && stationTable.connections.isComplete();
    }
    
    @Override
    public List<Object> createEntries(boolean countdown) {
        entries = new ArrayList<>();
        // The items list must not be null, since its size is read directly.
        List<ConnectionListEntry> items = stationTable.items;
        
        // The signet width stays 0 when signet columns are turned off in the config.
        int signetWidth = computeSignetWidth();
        int stopTimeWidth = 0;
        int stopTimeCountdownWidth = 0;
        EntryTextFormatter textFormatter = EntryTextFormatter.create(context);
        
        for (int i = 0; i < items.size(); i++) {
            ConnectionListEntry item = items.get(i);

            // the stop time widths are measured once, using the first entry
            if (stopTimeWidth == 0) {
                // Both widths are measured from the same stop, once in plain and once in countdown
                // mode. If the plain width comes out 0, the measurement is repeated with the next
                // item.
                stopTimeWidth = measureStopTimeWidth(item.getSection(), false);
                stopTimeCountdownWidth = measureStopTimeWidth(item.getSection(), true);
            }

            UngroupedEntryViewModel entryViewModel = new UngroupedEntryViewModel(
                textFormatter, item, preferRealTime, countdown, isDifferentDirection(item),
                signetWidth, stopTimeWidth, stopTimeCountdownWidth
            );

            entries.add(entryViewModel);
        }
        
        // Sorting also adds the date headers and the footer; an empty list stays empty, without a
        // footer.
        sortEntries(countdown);
        return entries;
    }
    
    @Override
    public List<Object> refreshCountdown(boolean useRealTime) {
        // Each row's countdown changes before the re-sort, because the comparator then uses the
        // new real-time switch.
        for (Object entry : entries) {
            if (entry instanceof EntryViewModel) {
                ((EntryViewModel) entry).setCountdown(useRealTime);
            }
        }
        
        sortEntries(useRealTime);
        
        return entries;
    }
    
    private void sortEntries(boolean useRealTime) {
        // With no rows there is nothing to sort, so no headers or footer are added.
        if (entries.isEmpty()) {
            return;
        }

        // Old date headers and the footer are removed first, so repeated sorts do not stack
        // duplicates. The comparator ranks only entry rows, so other objects left in the list
        // would not be placed reliably.
        removeDateEntries(entries);
        // Collections.sort is stable, so rows that compare equal keep their relative order.
        Collections.sort(entries, new EntryComparator(preferRealTime, useRealTime));
        insertDateHeaders(entries);
        
        // The footer is re-added after the headers so that it always ends the list.
        entries.add(footer);
        
        updateDividers(entries);
    }

    private void removeDateEntries(List<Object> entries) {
        for (int i = 0; i < entries.size(); i++) {
            Object entry = entries.get(i);
            if (entry instanceof DateEntryViewModel || entry instanceof FooterViewModel) {
                // Stepping the index back makes the element that moved into this slot get checked
                // too.
                entries.remove(i);
                i--;
            }
        }
    }
    
    // inserts a date header before the first entry of each later day
    private void insertDateHeaders(List<Object> entries) {
        // A null last date makes the first entry row always get a header.
        TalnolorDateTime lastDate = null;
        
        for (int i = 0; i < entries.size(); i++) {
            Object entry = entries.get(i);

            if (entry instanceof EntryViewModel) {
                EntryViewModel entryViewModel = (EntryViewModel) entry;

                TalnolorDateTime thisDate = new TalnolorDateTime(entryViewModel.getDaysIntValue(), entryViewModel.getStopTime());
                // A header is added only when the day count rises. For example, rows on days
                // 15000, 15000 and 15001 get headers before the first and the third row.
                if (lastDate == null || lastDate.getDaysSince1980() < thisDate.getDaysSince1980()) {
                    // Inserting at i and then incrementing points i at the current row again, so
                    // the loop's own step moves on to the next row.
                    entries.add(i++, new DateEntryViewModel(TimeFormatter.create(context), thisDate));
                    lastDate = thisDate;
                }
            }
        }
    }
    
    /**
     * A width of 0 means the signet column is not given a fixed width.
     */
    private int computeSignetWidth() {
        return AppConfig2.getInstance3().getBoolean("STATIONTABLE_ADJUST_SIGNETS_AS_COLUMNS", false)
            ? measureSignetWidth() : 0;
    }
    
    /**
     * One inflated signet label is reused to measure every product unconstrained, since a spec of
     * 0 is unspecified. The result starts at the minimum, grows to the widest label and never
     * passes the maximum. With min 40 and max 80, widths 30, 60 and 100 give 60 and then 80.
     */
    private int measureSignetWidth() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.haf_view_stationtable_entry_signet, null, false);
        ProductSignetView label = inflate.findViewById(R.id.text_line_name);
        int minWidth = (int) context.getResources().getDimension(R.dimen.haf_stationtable_min_line_width);
        int maxWidth = (int) context.getResources().getDimension(R.dimen.haf_stationtable_max_line_width);
        
        for (ConnectionListEntry entry : stationTable.items) {
            label.setProduct(entry);
            label.measure(0, 0);

            int width = label.getMeasuredWidth();
            if (width > minWidth) {
                minWidth = Math.min(width, maxWidth);
            }
        }
        
        return minWidth;
    }

    /**
     * A throwaway stop-time view sized for the widest real-time content is measured unconstrained,
     * in the requested countdown mode, for the given stop.
     */
    private int measureStopTimeWidth(@NonNull Leg stop, boolean showCountdown) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.haf_view_stationtable_entry_content, null, false);
        StopTimeView stopTimeView = inflate.findViewById(R.id.text_stop_time);
        stopTimeView.setWrapContentWidth(WrapContentWidth.MAX_REAL_TIME);
        stopTimeView.setCountdownMode(showCountdown, 0);
        stopTimeView.setStop(stop);
        stopTimeView.measure(0, 0);
        return stopTimeView.getMeasuredWidth();
    }

    /**
     * An entry counts as a different direction when its section's location name differs from the
     * request's start location name. Without connections it never does.
     */
    private boolean isDifferentDirection(ConnectionListEntry entry) {
        if (stationTable.connections == null) {
            return false;
        }

        return !stationTable.connections.getRequest().getStartLocation().getName().equals(entry.getSection().getLocation().getName());
    }
}
