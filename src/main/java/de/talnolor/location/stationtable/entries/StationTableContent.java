package de.talnolor.location.stationtable.entries;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;

import java.util.List;

/**
 * Content of a station table: the loaded board, the entries left after the product filter and
 * the flags for the footer legend.
 */
public class StationTableContent {

    /**
     * Loaded station board, or null if nothing is loaded.
     */
    @Nullable
    public final ConnectionList connections;

    /**
     * Entries of the board that pass the product filter.
     */
    @NonNull
    public final List<ConnectionListEntry> items;

    /**
     * True if any entry does not match the requested time (legend shows the day note).
     */
    public final boolean entryInfoDay;

    /**
     * True if any entry has a time for the board mode (legend shows the realtime note).
     */
    public final boolean entryInfoCountdown;

    public StationTableContent(@Nullable ConnectionList connections, @NonNull List<ConnectionListEntry> items,
                               boolean entryInfoDay, boolean entryInfoCountdown) {
        this.connections = connections;
        this.items = items;
        this.entryInfoDay = entryInfoDay;
        this.entryInfoCountdown = entryInfoCountdown;
    }
}
