/*
 * Shared base for the station-table list builders. Subclasses turn the table content into a mixed
 * list of row models; the list can hold entry rows, headers and the footer. They keep that list so
 * that a later countdown refresh can update it in place. After each change the divider flags are
 * recomputed.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public abstract class EntryListBuilder {
    
    protected final Context context;
    protected final StationTableContent stationTable;
    protected final FooterViewModel footer;
    
    protected EntryListBuilder(@NonNull Context context, @NonNull StationTableContent stationTable, @Nullable FooterViewModel footer) {
        this.context = context;
        this.stationTable = stationTable;
        this.footer = footer;
    }
    
    /**
     * An entry row shows a divider only when the next element is also an entry row. For example,
     * in [entry, entry, header, entry, footer] only the first entry gets a divider.
     */
    protected final void updateDividers(List<Object> entries) {
        for (int i = 0; i < entries.size(); i++) {
            Object entry = entries.get(i);
            if (entry instanceof EntryViewModel) {
                ((EntryViewModel) entry).setShowDivider(
                    i < entries.size() - 1 && entries.get(i + 1) instanceof EntryViewModel
                );
            }
        }
    }
    
    /**
     * Builds the full row list from the station table; the flag selects countdown display for the
     * time columns.
     */
    public abstract List<Object> createEntries(boolean isRealTimeCountdownActive);
    
    /**
     * Updates the list from the last createEntries call for a new countdown state and returns it.
     */
    public abstract List<Object> refreshCountdown(boolean isRealTimeCountdownActive);
}
