/*
 * Holds one sort option row of ConnectionSortAdapter. Binding sets the localized label and an
 * accessibility description built from a shared template with the mode's label, marks the row
 * selected when it is the stored mode, and installs a fresh SortOptionClickListener carrying that
 * mode.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;

public class SortOptionViewHolder extends RecyclerView.ViewHolder {
    final ConnectionSortAdapter adapter;
    private TextView label;

    public SortOptionViewHolder(ConnectionSortAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // bind relies on label, so the row view passed here is expected to be a TextView, as
        // ConnectionSortAdapter inflates it.
        if (itemView instanceof TextView) {
            label = (TextView) itemView;
        }
    }

    public void bind(ConnectionSortMode mode, boolean isSelected) {
        // Each case sets the same pair: the mode's string as text and the accessibility template
        // filled with that same string; a mode without a case keeps the previous text of a
        // recycled row.
        switch (mode) {
            case TIME:
                label.setText(R.string.haf_conn_sortmode_time);
                label.setContentDescription(
                        adapter.context.getString(R.string.haf_conn_sortmode_accessibility,
                                adapter.context.getString(R.string.haf_conn_sortmode_time)));
                break;
            case DURATION:
                label.setText(R.string.haf_conn_sortmode_duration);
                label.setContentDescription(
                        adapter.context.getString(R.string.haf_conn_sortmode_accessibility,
                                adapter.context.getString(R.string.haf_conn_sortmode_duration)));
                break;
            case PRICE:
                label.setText(R.string.haf_conn_sortmode_price);
                label.setContentDescription(
                        adapter.context.getString(R.string.haf_conn_sortmode_accessibility,
                                adapter.context.getString(R.string.haf_conn_sortmode_price)));
                break;
            case COMFORT:
                label.setText(R.string.haf_conn_sortmode_comfort);
                label.setContentDescription(
                        adapter.context.getString(R.string.haf_conn_sortmode_accessibility,
                                adapter.context.getString(R.string.haf_conn_sortmode_comfort)));
                break;
            case USEABLE_TIME:
                label.setText(R.string.haf_conn_sortmode_useable_time);
                label.setContentDescription(
                        adapter.context.getString(R.string.haf_conn_sortmode_accessibility,
                                adapter.context.getString(R.string.haf_conn_sortmode_useable_time)));
                break;
        }
        label.setSelected(isSelected);
        // A new listener is set on every bind so a recycled row always applies the mode it
        // currently shows.
        label.setOnClickListener(new SortOptionClickListener(this, mode));
    }
}
