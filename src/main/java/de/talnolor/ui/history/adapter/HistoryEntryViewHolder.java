/*
 * Wraps one history item view and binds a history entry to it. The adapter creates each holder
 * with the view subclass for its view type. bind then picks a setter by matching both the view
 * class and the entry class, so a view only receives entries of a kind it can display. The click
 * listener is attached once, at construction, and reads whatever entry is bound when the click
 * happens.
 */
package de.talnolor.ui.history.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.ExtendedConnectionItem;
import de.talnolor.data.favorites.ExtendedRequestItem;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.favorites.RequestItem;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.data.history.viewmodel.HistoryEntryItem;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRelationHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.StationTableRelationHistoryItemView;
import de.talnolor.ui.history.view.StationTableRequestHistoryItemView;

class HistoryEntryViewHolder extends RecyclerView.ViewHolder {
    /**
     * The same object as itemView, kept with this type so that bind and EntryClickListener can
     * reach the setters and getHistoryItem.
     */
    HistoryItemView historyItemView;
    final HistoryListAdapter adapter;

    HistoryEntryViewHolder(HistoryListAdapter adapter, HistoryItemView itemView) {
        super(itemView);

        this.adapter = adapter;
        historyItemView = itemView;
        // Attached here rather than in bind, because EntryClickListener reads the bound entry at
        // click time and needs no rebinding.
        itemView.setOnClickListener(new EntryClickListener(this, adapter));
    }

    void bind(@NonNull HistoryEntryItem item) {
        HistoryEntry entry = item.getEntry();
        // The checks run in order and the first match wins. If none matches, for example a
        // location view given a stored connection, the view is left unchanged and still shows what
        // it was last bound to.
        if (historyItemView instanceof ConnectionRequestHistoryItemView && entry instanceof ConnectionItem) {
            ((ConnectionRequestHistoryItemView) historyItemView).setHistoryItem((ConnectionItem) entry);
        }
        else if (historyItemView instanceof ConnectionHistoryItemView && entry instanceof StoredConnection) {
            ((ConnectionHistoryItemView) historyItemView).setHistoryItem((StoredConnection) entry);
        }
        else if (historyItemView instanceof StationTableRequestHistoryItemView && entry instanceof RequestItem) {
            ((StationTableRequestHistoryItemView) historyItemView).setHistoryItem((RequestItem) entry);
        }
        else if (historyItemView instanceof LocationHistoryItemView && entry instanceof PlaceFavorite) {
            ((LocationHistoryItemView) historyItemView).setHistoryItem((PlaceFavorite) entry);
        }
        else if (historyItemView instanceof ConnectionRelationHistoryItemView && entry instanceof ExtendedConnectionItem) {
            ((ConnectionRelationHistoryItemView) historyItemView).setHistoryItem((ExtendedConnectionItem) entry);
        }
        else if (historyItemView instanceof StationTableRelationHistoryItemView && entry instanceof ExtendedRequestItem) {
            ((StationTableRelationHistoryItemView) historyItemView).setHistoryItem((ExtendedRequestItem) entry);
        }
    }
}
