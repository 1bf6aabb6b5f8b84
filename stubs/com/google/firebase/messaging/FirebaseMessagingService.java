/*
 * Stand-in for the service base class of the cloud messaging client library (Firebase Cloud
 * Messaging), whose host on a device (Play services) hands an app its token and its messages
 * through the intent com.google.firebase.MESSAGING_EVENT. Here the messaging host is
 * stubs/messaging/MessagingHost.java. As the library does, this calls onNewToken and
 * onMessageReceived on a worker thread, one event after the other.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    /** The extra of a MESSAGING_EVENT that carries a new token; any other event is a message. */
    public static final String EXTRA_TOKEN = "token";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** The app's token changed: messages for this device go to the new one. */
    public void onNewToken(String token) {
    }

    /** A message for this device arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(() -> {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }
}
