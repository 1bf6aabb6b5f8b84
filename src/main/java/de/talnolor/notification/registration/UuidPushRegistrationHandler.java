/*
 * Registers for push using a user ID that is a random UUID, generated once on the device and
 * stored. Registration sends the user ID and registration ID to the server. On success, the
 * server's subscription data replaces all locally stored subscriptions.
 */
package de.talnolor.notification.registration;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;

import java.util.Hashtable;
import java.util.UUID;

/**
 * PushRegistrationHandler that uses a locally generated UUID as user ID.
 */
class UuidPushRegistrationHandler extends PushRegistrationHandler {

    @Override
    protected String resolveUserId(Context context) {
        String userId = RegistrationPreferences.getUserId(context);
        // Only an empty stored ID triggers generation, so the UUID created on first use is reused
        // for every later registration.
        if (TextUtils.isEmpty(userId)) {
            userId = generateUuid();
            RegistrationPreferences.setUserId(context, userId);
        }
        return userId;
    }

    /**
     * @return v4 (random based) UUID string, example: '321e4567-e89b-42d3-a456-556642440000'
     */
    private String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    @Override
    protected boolean registerOnServer(Context context, String user_id, String registrationId, boolean show_error) {
        try {
            return register(context, user_id, registrationId, show_error);
        } catch (Exception e) {
            // Any exception from the server call counts as a failed registration rather than
            // propagating.
            return false;
        }
    }

    private boolean register(Context context, String user_id, String registrationId, boolean show_error) throws Exception {
        // Starts empty and is passed to changeRegistrationId; only on success does its content
        // replace all stored subscriptions.
        Hashtable<String, String> notifications = new Hashtable<>();

        boolean success = PushApi.changeRegistrationId(
                context,
                HttpClientFactory.create(context),
                user_id,
                registrationId,
                notifications,
                show_error
        );
        if (success) {
            PushSubscriptions.replaceAll(context, notifications);
        }
        return success;
    }

}
