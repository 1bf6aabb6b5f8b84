/*
 * Holds a group row's ConnectionGroupItemView as a typed field, so onBindViewHolder can set the
 * group, result and selection without casting. It also keeps its adapter.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import de.talnolor.ui.view.ConnectionGroupItemView;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    final ConnectionGroupAdapter2 adapter;
    public ConnectionGroupItemView itemView;

    public GroupViewHolder(ConnectionGroupAdapter2 adapter, ConnectionGroupItemView itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
    }
}
