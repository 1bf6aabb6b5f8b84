/*
 * Click handler set once on each history entry view; it passes the view and its currently bound
 * entry to the adapter's item click listener.
 */
package de.talnolor.ui.history.adapter;

import android.view.View;

class EntryClickListener implements View.OnClickListener {
    final HistoryEntryViewHolder holder;
    final HistoryListAdapter adapter;

    EntryClickListener(HistoryEntryViewHolder holder, HistoryListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the holder's adapter at click time, so later setter calls take
        // effect. A view with no entry bound is ignored.
        if (holder.adapter.itemClickListener != null && holder.historyItemView.getHistoryItem() != null) {
            holder.adapter.itemClickListener.onItemClick(holder.historyItemView, holder.historyItemView.getHistoryItem());
        }
    }
}
