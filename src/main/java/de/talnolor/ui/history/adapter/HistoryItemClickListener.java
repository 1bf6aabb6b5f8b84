/*
 * Callback for a tap on a history entry row; it receives the tapped view and the entry that view
 * shows.
 */
package de.talnolor.ui.history.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.data.favorites.HistoryEntry;

public interface HistoryItemClickListener {
    void onItemClick(@NonNull View v, @NonNull HistoryEntry historyEntry);
}
