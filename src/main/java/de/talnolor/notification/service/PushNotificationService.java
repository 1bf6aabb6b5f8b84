/*
 * Background service that handles notification actions one intent at a time on a worker thread; it
 * accepts only the pause-today action. Pausing cancels the shown notification, acquires a partial
 * wake lock and starts a server request. The lock is released by PauseNotificationCallback when
 * that request finishes or fails. Failures, including unknown actions and bad IDs, are caught in
 * onHandleIntent.
 */
package de.talnolor.notification.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.d.PushRegisterTask;

public class PushNotificationService extends IntentService {

    /**
     * Package-visible so the callback can release it; created once and reused across intents.
     */
    PowerManager.WakeLock wakeLock;

    public PushNotificationService() {
        super("PushNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            handleAction(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void handleAction(Intent intent) throws Exception {
        // Only one action is handled; any other throws and is caught by onHandleIntent.
        switch (intent.getAction()) {
            case "de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY":
                pauseNotificationToday(intent.getStringExtra("sid"));
                break;

            default:
                throw new Exception("Unknown intent action: " + intent.getAction());
        }
    }

    /**
     * Pauses a subscription on the server.
     *
     * @param subscriptionId Subscription ID.
     * @throws Exception if the subscription ID is invalid.
     */
    private void pauseNotificationToday(String subscriptionId) throws Exception {
        // Cancelling first means a non-numeric ID throws before the wake lock is taken, so no lock
        // is left held.
        cancelNotification(subscriptionId);
        acquireWakeLock();
        sendPauseRequest(subscriptionId);
    }

    /**
     * Cancels the notification based on the subscription ID.
     *
     * @param subscriptionId ID of subscription belonging to the notification to cancel.
     * @throws Exception if the subscription ID is invalid.
     */
    private void cancelNotification(String subscriptionId) throws Exception {
        try {
            // The subscription ID is also the notification ID: "42" cancels notification 42.
            int notificationId = Integer.parseInt(subscriptionId);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        } catch (NumberFormatException e) {
            throw new Exception("Invalid subscription ID: " + subscriptionId);
        }
    }

    /**
     * Acquires a partial WakeLock.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PushNotificationService.class.getName());
        }
        // Each call acquires once, and the callback releases once per request, so acquires and
        // releases stay paired.
        wakeLock.acquire();
    }

    private void sendPauseRequest(String subscriptionId) {
        HttpClient httpClient = HttpClientFactory.create(this);
        PushRegisterTask task = new PushRegisterTask(this, httpClient);
        task.startSyncFor(true, subscriptionId, new PauseNotificationCallback(this, subscriptionId));
    }

}
