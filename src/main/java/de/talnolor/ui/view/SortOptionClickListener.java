/*
 * Applies the sort mode bound to a row: it stores the mode in the adapter's preferences, tells the
 * optional listener, then rebinds all rows so the selection highlight moves to the chosen mode.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;

class SortOptionClickListener implements View.OnClickListener {
    final SortOptionViewHolder holder;
    final ConnectionSortMode mode;

    SortOptionClickListener(SortOptionViewHolder holder, ConnectionSortMode mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.sortSettings.setConnectionSortMode(mode);
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onSortChanged();
        }
        holder.adapter.notifyDataSetChanged();
    }
}
