/*
 * Stand-in for a message of the cloud messaging client library (Firebase Cloud Messaging): the
 * data fields that the push server sent, as the messaging host hands them over (see
 * FirebaseMessagingService).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
    }

    /** The data fields of the message. */
    public Map<String, String> getData() {
        return data;
    }
}
