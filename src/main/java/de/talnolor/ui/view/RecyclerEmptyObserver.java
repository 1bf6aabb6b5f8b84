/*
 * Adapter observer that, on a full data change, records whether the adapter now has zero items and
 * refreshes the empty view; it skips the update when there is no adapter or no empty view.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;

class RecyclerEmptyObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewWithEmptyView view;

    RecyclerEmptyObserver(RecyclerViewWithEmptyView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        final RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && view.emptyView != null) {
            view.adapterEmpty = adapter.getItemCount() == 0;
            view.updateEmptyView();
        }
    }
}
