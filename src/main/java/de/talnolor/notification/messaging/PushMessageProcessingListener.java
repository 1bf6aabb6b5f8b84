package de.talnolor.notification.messaging;

/**
 * Told by PushMessageHandler once a received push payload has been handled, or why not.
 */
public interface PushMessageProcessingListener {

    /** The payload was handled (the notification is shown and the UI told). */
    void onSuccess();

    /** The payload was invalid or could not be handled. */
    void onError();
}
