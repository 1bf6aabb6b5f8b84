package de.talnolor.notification.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.talnolor.notification.registration.PushRegistrationHandler;

/**
 * Receives the messaging host's token and push messages (on its worker thread): the token becomes
 * the registration id, a message goes to PushMessageHandler, which reports back here when done.
 */
public class PushMessagingService extends FirebaseMessagingService implements PushMessageProcessingListener {

    @Override
    public void onNewToken(String token) {
        PushRegistrationHandler.getInstance().setRegistrationId(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        new PushMessageHandler(this, this).onMessage(message.getData());
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
