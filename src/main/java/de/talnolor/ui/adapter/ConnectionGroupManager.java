/*
 * Splits connection groups between a grid adapter and an optional overflow adapter, and keeps the
 * selected group in AppPreferences. The grid takes columns times rows groups, both read from
 * resources. Overflow is used only when rows is positive and the configured group count exceeds
 * the grid size. Both adapters are created lazily on first access, and the overflow adapter exists
 * only when overflow is used, so every caller null-checks it. Group listeners, selection changes
 * and refreshes are forwarded to whichever adapters exist.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

public class ConnectionGroupManager {
    private ConnectionGroupAdapter groupAdapter;
    private SingleItemAdapter overflowAdapter;

    private final Context context;
    private final AppPreferences settings;
    private final boolean overflowEnabled;
    private final int visibleCount;

    public ConnectionGroupManager(@NonNull Context context) {
        this.context = context;
        this.settings = AppPreferences.getInstance();
        // Loads the stored selection before any adapter reads it.
        this.settings.loadSelectedGroupId();

        int groupCount = MainConfig.getInstance2().getConnectionGroupConfigurations().getGroups().size();
        int columns = context.getResources().getInteger(R.integer.haf_connection_toggle_column_count);
        int rows = context.getResources().getInteger(R.integer.haf_connection_toggle_max_row_count);

        // Groups beyond columns * rows go to the overflow adapter
        this.visibleCount = columns * rows;
        // For example, 4 columns and 2 rows give 8 visible slots. 10 configured groups enable
        // overflow and 8 do not. With 0 rows the grid size is 0 and overflow stays disabled
        // whatever the count.
        overflowEnabled = rows > 0 && groupCount > visibleCount;
    }

    @NonNull
    public ConnectionGroupAdapter getGroupAdapter() {
        if (groupAdapter == null) {
            groupAdapter = new ConnectionGroupAdapter(context,
                    visibleCount, overflowEnabled);
        }
        return groupAdapter;
    }

    @Nullable
    public SingleItemAdapter getOverflowAdapter() {
        // Returns null whenever overflow is disabled; otherwise it returns the same instance on
        // every call.
        if (overflowAdapter == null && overflowEnabled) {
            overflowAdapter = new SingleItemAdapter(context);
        }
        return overflowAdapter;
    }

    public void setGroupListener(GroupSelectionListener listener) {
        // The same listener goes to both adapters, so a click in either one reaches it.
        getGroupAdapter().setListener(listener);
        if (getOverflowAdapter() != null) {
            getOverflowAdapter().setListener(listener);
        }
    }

    public void setToggleListener(ExpandStateListener expandListener) {
        getGroupAdapter().setListener(expandListener);
    }

    public void postRefresh() {
        // Runs ManagerRefreshRunnable on the main thread, which redraws every row of both
        // adapters.
        new Handler(Looper.getMainLooper()).post(new ManagerRefreshRunnable(this));
    }

    /**
     * Routes groups by the order they arrive. With overflow enabled, groups go to the grid until
     * it reports visibleCount items, and the rest go to the overflow adapter; with 8 slots, the
     * ninth group added lands in overflow. synchronized keeps the count check and the add together
     * when this is called from several threads.
     */
    public synchronized void addGroup(ConnectionGroupConfiguration group, ConnectionTask task) {
        if (!overflowEnabled) {
            getGroupAdapter().addGroup(group, task);
        } else if (getGroupAdapter().getItemCount() < visibleCount) {
            getGroupAdapter().addGroup(group, task);
        } else {
            getOverflowAdapter().addGroup(group, task);
        }
    }

    public String getSelectedGroupId() {
        return settings.getSelectedGroupId();
    }

    public void selectGroup(String newGroupId) {
        String oldGroupId = settings.getSelectedGroupId();
        // newGroupId must not be null, because equals is called on it. Reselecting the current
        // group does nothing.
        if (newGroupId.equals(oldGroupId)) {
            return;
        }
        // The new id is stored before the adapters are notified, because the rows they rebind read
        // the selection from the preferences.
        settings.setSelectedGroupId(newGroupId);
        getGroupAdapter().onSelectionChanged(newGroupId, oldGroupId);
        if (getOverflowAdapter() != null) {
            getOverflowAdapter().onSelectionChanged(newGroupId, oldGroupId);
        }
    }

    public void clearGroups() {
        getGroupAdapter().notifyGroupsChanged();
    }

    @Nullable
    public String getSelectedLabel() {
        // Asks the grid adapter first and then the overflow adapter, so the label comes from
        // whichever adapter holds the selected group. The result is null when neither holds it.
        String selected = getGroupAdapter().getSelectedGroupId();
        if (selected == null && overflowEnabled && getOverflowAdapter() != null) {
            selected = getOverflowAdapter().getSelectedGroupId();
        }
        return selected;
    }
}
