/*
 * Shows every connection group as a plain list item: one group item per group, with no expand
 * button and one view type.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ConnectionGroupItemView;

public class SingleItemAdapter extends ConnectionGroupAdapter2 {

    SingleItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConnectionGroupItemView itemView = (ConnectionGroupItemView) LayoutInflater.from(context)
                .inflate(R.layout.haf_connection_group_list_item_view, parent, false);
        return new GroupViewHolder(this, itemView);
    }

    @Override
    public int getItemCount() {
        // One row per group, and no extra button slot.
        return groups.size();
    }

    // every item is a group item
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
