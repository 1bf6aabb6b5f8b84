/*
 * Base RecyclerView adapter for connection groups. It keeps the groups in insertion order, a map
 * from group id to position, the search result for each group, and the shared selected id from
 * AppPreferences. addGroup registers a GroupSearchCallback on the group's ConnectionTask and posts
 * a full refresh to the main thread. When the task loads, the callback stores the result and posts
 * a refresh of just that group's row. onBindViewHolder reads groups, results and the selection
 * together; it and addGroup lock the adapter, which is the same lock GroupSearchCallback takes
 * while writing results. Clicks on a bound row reach the listener through GroupClickListener.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import de.talnolor.app.AppPreferences;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class ConnectionGroupAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected AppPreferences settings;
    /**
     * Maps a group id to its index in groups. Each entry is written with indexById.size() just
     * before the matching groups.add, so both stay the same size and each index points at its own
     * group.
     */
    protected Map<String, Integer> indexById = new HashMap<>();
    protected List<ConnectionGroupConfiguration> groups = new ArrayList<>();
    /**
     * Holds the latest ConnectionSet2 for each group id, as written by GroupSearchCallback. A
     * group with no loaded result yet is bound with null.
     */
    Map<String, ConnectionSet2> results = new HashMap<>();
    GroupSelectionListener listener;

    ConnectionGroupAdapter2(Context context) {
        this.context = context;
        this.settings = AppPreferences.getInstance();
    }

    void setListener(GroupSelectionListener listener) {
        this.listener = listener;
    }

    @Nullable
    String getSelectedGroupId() {
        if (indexById.containsKey(settings.getSelectedGroupId())) {
            return TextFormatter.getConnectionGroupName(
                    context, groups.get(indexById.get(settings.getSelectedGroupId())));
        }
        return null;
    }

    @Override
    public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 1 holds a group item
        if (holder.getItemViewType() == 1) {
            // The position is used directly as an index into groups, so group rows must occupy
            // positions that match their group indexes.
            GroupViewHolder h = (GroupViewHolder) holder;
            ConnectionGroupConfiguration group = groups.get(position);
            // A fresh click listener is attached on every bind, so a recycled holder never keeps
            // reporting the group it showed before.
            h.itemView.setOnClickListener(new GroupClickListener(this, group));
            h.itemView.setGroup(group, results.get(group.getId()));
            // Selection is compared against the stored preference on each bind, which is why
            // onSelectionChanged only has to rebind the affected rows.
            h.itemView.setSelected(group.getId().equals(settings.getSelectedGroupId()));
            h.itemView.setSelectedItemPosition(position, groups.size());
        }
    }

    synchronized void addGroup(ConnectionGroupConfiguration group, ConnectionTask task) {
        // A duplicate id is dropped: no second task listener is registered and no refresh is
        // posted.
        if (indexById.containsKey(group.getId())) {
            return;
        }
        indexById.put(group.getId(), indexById.size());
        groups.add(group);
        // When the task loads, the callback fills results for this group and refreshes only this
        // group's row.
        task.addListener(new GroupSearchCallback(this, group));
        notifyGroupsChanged();
    }

    private void notifyGroupsChanged() {
        // Posting to the main looper lets addGroup run on any thread, while the RecyclerView is
        // only notified on the UI thread.
        new Handler(Looper.getMainLooper()).post(new AdapterRefreshRunnable(this));
    }

    /**
     * Rebinds the previously selected row and the newly selected row. Ids this adapter does not
     * hold and a null old id are skipped, so the method can be called on every adapter after a
     * selection change.
     */
    void onSelectionChanged(String newGroupId, String oldGroupId) {
        if (oldGroupId != null && indexById.containsKey(oldGroupId)) {
            notifyItemChanged(indexById.get(oldGroupId));
        }
        if (indexById.containsKey(newGroupId)) {
            notifyItemChanged(indexById.get(newGroupId));
        }
    }
}
