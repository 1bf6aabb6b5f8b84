/*
 * Finishes a pause request sent by PushNotificationService. On success it updates the stored
 * subscription, and on both success and error it releases the service's wake lock.
 */
package de.talnolor.notification.service;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.d.SyncCallback;

/**
 * Callback that is run after the service finished pausing the subscription on the server.
 */
class PauseNotificationCallback implements SyncCallback {

    final PushNotificationService service;
    final String subscriptionId;

    PauseNotificationCallback(PushNotificationService service, String subscriptionId) {
        this.service = service;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String message) {
        // Balances the acquire made before the pause request was sent, so an error does not keep
        // the device awake.
        service.wakeLock.release();
    }

    @Override
    public void onFinish() {
        // The subscription is reloaded by ID and saved with setBikeAllowed(true); a subscription
        // no longer stored is left alone.
        ConnectionOptions options = PushSubscriptions.loadSubscription(service.getApplicationContext(), subscriptionId);
        if (options != null) {
            options.setBikeAllowed(true);
            PushSubscriptions.saveSubscription(service.getApplicationContext(), subscriptionId, options);
        }
        // Released after the save, so the device stays awake until local storage is updated.
        service.wakeLock.release();
    }

}
