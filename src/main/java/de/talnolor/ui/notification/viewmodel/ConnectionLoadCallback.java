/*
 * Receives the result of a NotificationLoader run. On success it may save the channel and then
 * shows the loaded connection; on failure it shows an error. Both paths close the progress dialog
 * first.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.notification.d.ResultCallback;

class ConnectionLoadCallback implements ResultCallback {
    /**
     * Channel options to save after loading; null, as passed for reminders, skips both the save
     * and the broadcast.
     */
    private ConnectionOptions connection;
    final SubscriptionList list;
    ConnectionLoadCallback(SubscriptionList list, @Nullable ConnectionOptions connection) {
        this.list = list;
        this.connection = connection;
    }

    @Override
    public void onConnection(Connection2 connection, ConnectionSet2 results, ConnectionTask task) {
        if (this.connection != null) {
            list.store.updateChannel(this.connection);

            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(list.context);
            // This intent carries no sid extra, so a registered SubscriptionUpdateReceiver
            // responds with a full update(false).
            manager.sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
        }
        list.view.hideProgress();
        list.view.showLoadedConnection(connection, results, task);
    }

    @Override
    public void onFailure() {
        list.view.hideProgress();
        list.view.showError(list.context.getResources().getString(R.string.haf_push_load_failed));
    }
}
