/*
 * Forwards each change in a DiffUtil result to the history adapter as a range notification, so
 * RecyclerView can animate inserts, removals, moves and changes separately. The scroll anchor
 * measured before the diff is reapplied only after a move.
 */
package de.talnolor.ui.history.adapter;

import android.support.v7.util.ListUpdateCallback;

class AdapterUpdateCallback implements ListUpdateCallback {
    final HistoryListAdapter adapter;
    private final int scrollPosition;
    private final int scrollOffset;

    public AdapterUpdateCallback(HistoryListAdapter adapter, int scrollPosition, int scrollOffset) {
        this.adapter = adapter;
        this.scrollPosition = scrollPosition;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyItemMoved(fromPosition, toPosition);
        // A scrollPosition of -1 means no fully visible row was found before the update, so
        // nothing is restored. Without a LinearLayoutManager, scrolling with an offset is not
        // available.
        if (adapter.layoutManager != null && scrollPosition != -1) {
            adapter.layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        this.adapter.notifyItemRangeChanged(position, count, payload);
    }
}
