/*
 * Removes one subscription on a background thread. It reads the stored subscription to get its
 * type, unsubscribes on the server, deletes the local copy and tells the UI to refresh.
 */
package de.talnolor.notification.d;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;

class RemoveRunnable implements Runnable {

    final BaseSyncTask owner;
    final SyncCallback callback;
    final String item;

    RemoveRunnable(BaseSyncTask owner, SyncCallback callback, String item) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void run() {
        // A cancelled client returns before onStart, so the callback hears nothing.
        if (owner.httpClient.isCancelled()) {
            return;
        }
        try {
            callback.onStart();
            // If nothing is stored under the id, the call on existing throws before any server
            // request, and the catch reports it.
            ConnectionOptions existing = PushSubscriptions.loadSubscription(owner.context, item);
            PushApi.unsubscribe(owner.context, owner.httpClient, PushRegistrationHandler.getInstance().getUserId(owner.context),
                    item, existing.getMinChangeMinutes());
            // Local removal follows the server call, so a failed unsubscribe leaves the stored
            // item in place; the UI broadcast also runs only when every step succeeded.
            PushSubscriptions.removeSubscription(owner.context, item);

            // notify fragment to update ui because of new data
            LocalBroadcastManager.getInstance(owner.context)
                    .sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));

            callback.onFinish();
        } catch (Exception e) {
            // The exception's own message is passed on as-is, so it may be null.
            callback.onError(e.getMessage());
        }
    }
}
