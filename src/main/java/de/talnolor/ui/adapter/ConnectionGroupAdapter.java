/*
 * Shows connection groups in a RecyclerView, optionally with a trailing expand button. View type 1
 * is a group item bound by the base class. View type 2 is the button, whose state is kept in
 * expanded and flipped by ExpandClickListener. A selection change collapses the list and tells the
 * listener. Both paths refresh only the last item, where the button sits.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ConnectionGroupItemView;

public class ConnectionGroupAdapter extends ConnectionGroupAdapter2 {

    /**
     * Positions from collapsedCount - 1 onward get the expand-button view type.
     */
    private final int collapsedCount;
    private final boolean collapsible;
    @SuppressWarnings("WeakerAccess")
    boolean expanded = false;
    private final boolean iconOverText;

    @SuppressWarnings("WeakerAccess")
    ExpandStateListener expandStateListener;

    ConnectionGroupAdapter(Context context, int collapsedCount, boolean collapsible) {
        super(context);
        this.collapsedCount = collapsedCount;
        this.collapsible = collapsible;
        // A resource boolean chooses whether group items stack their icon above the text or place
        // it beside the text.
        this.iconOverText = context.getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);
    }

    @Override
    void onSelectionChanged(String newId, String oldId) {
        super.onSelectionChanged(newId, oldId);
        // Any selection change collapses the list again.
        notifyGroupsChanged();
    }

    void notifyGroupsChanged() {
        if (collapsible) {
            expanded = false;
            // The last position holds the expand button when collapsible, so only it is redrawn.
            notifyItemChanged(getItemCount() - 1);
            if (expandStateListener != null) {
                expandStateListener.onExpandedChanged(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Collapsible adds one slot for the button: 3 groups give 4. Otherwise a single group
        // gives 0 items, so the list shows nothing, and 3 groups give 3.
        return collapsible ? groups.size() + 1 : groups.size() > 1 ? groups.size() : 0;
    }

    // view types: 1 = group item, 2 = expand button
    @Override
    public int getItemViewType(int position) {
        // With collapsedCount 3, positions 0 and 1 are group items and position 2 onward uses the
        // button type. When not collapsible, every position is a group item.
        return !collapsible
                ? 1
                : position >= collapsedCount - 1 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ConnectionGroupItemView itemView = (ConnectionGroupItemView) LayoutInflater.from(context)
                    .inflate(R.layout.haf_connection_group_toggle_view, parent, false);
            itemView.setOrientation(iconOverText ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            return new GroupViewHolder(this, itemView);
        }
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.haf_connection_group_expand_button, parent, false);
        return new ExpandButtonViewHolder(this, itemView);
    }

    @Override
    public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == 2) {
            ExpandButtonViewHolder expandButtonViewHolder = (ExpandButtonViewHolder) holder;
            expandButtonViewHolder.imageView.setImageResource(expanded
                    ? R.drawable.haf_button_group_more_collapse : R.drawable.haf_button_group_more_expand);
            // The button shows as selected when the selected group id is not among the indexed
            // groups, or when the list is expanded.
            expandButtonViewHolder.view.setSelected(
                    !indexById.containsKey(settings.getSelectedGroupId()) || expanded);
            // A new listener is attached on each bind, replacing the previous one.
            expandButtonViewHolder.view.setOnClickListener(new ExpandClickListener(this));
        }
    }

    void setListener(ExpandStateListener listener) {
        expandStateListener = listener;
    }

}
