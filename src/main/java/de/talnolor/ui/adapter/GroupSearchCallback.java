/*
 * Connection listener for one group. When the task loads, it stores the ConnectionSet2 under the
 * group's id while holding the adapter's lock. It then posts GroupItemRefreshRunnable so that only
 * this group's row rebinds on the main thread. Other listener events keep NoOpConnectionListener's
 * behaviour.
 */
package de.talnolor.ui.adapter;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

class GroupSearchCallback extends NoOpConnectionListener {
    final ConnectionGroupAdapter2 adapter;
    final ConnectionGroupConfiguration group;

    GroupSearchCallback(ConnectionGroupAdapter2 adapter, ConnectionGroupConfiguration group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 result) {
        synchronized (adapter) {
            adapter.results.put(group.getId(), result);
        }
        new Handler(Looper.getMainLooper()).post(new GroupItemRefreshRunnable(this));
    }
}
