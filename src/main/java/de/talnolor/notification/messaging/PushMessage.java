/*
 * Base type for incoming push payloads. create picks the legacy or data variant from config, and
 * the constructor parses the subscription id and type from the map using key names that the
 * subclass static blocks set. Construction throws on a missing or non-numeric id, or on a type
 * outside 0 to 5, so any message that is built has a valid type.
 */
package de.talnolor.notification.messaging;

import android.app.Notification;
import android.content.Context;

import de.talnolor.app.MainConfig;

import java.util.Map;

abstract class PushMessage {

    static PushMessage create(Context context, Map<String, String> data) throws Exception {
        if (MainConfig.getInstance().isPushEnableHci()) {
            return new LegacyPushMessage(context, data);
        } else {
            return new DataPushMessage(context, data);
        }
    }

    protected static String sidKey;
    protected static String typeKey;
    protected static String messageKey;
    protected static String noSoundKey;

    protected Context context;
    protected Map<String, String> data;

    protected int type;
    private int id;

    protected PushMessage(Context context, Map<String, String> data) throws Exception {
        this.context = context;
        this.data = data;
        parseId();
        parseType();
    }

    private void parseId() throws Exception {
        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing id becomes
            // "Invalid Subscription ID: null".
            id = Integer.parseInt(data.get(sidKey));
        } catch (NumberFormatException ex) {
            throw new Exception("Invalid Subscription ID: " + data.get(sidKey));
        }
    }

    private void parseType() throws Exception {
        try {
            type = Integer.parseInt(data.get(typeKey));
            // This range Exception is not a NumberFormatException, so it passes the catch below
            // unchanged.
            if (type < 0 || type > 5) {
                throw new Exception("Unknown Subscription Type: " + type);
            }
        } catch (NumberFormatException ex) {
            throw new Exception("Invalid Subscription Type: " + data.get(typeKey));
        }
    }

    String getSubscriptionId() {
        return data.get(sidKey);
    }

    int getType() {
        return type;
    }

    int getIdNumber() {
        return id;
    }

    boolean isSoundEnabled() {
        // Sound stays on unless the value is exactly "1"; a missing key or "0" keeps it on.
        return !("1".equals(data.get(noSoundKey)));
    }

    int getNotificationDefaults() {
        // Sound and vibration are dropped, leaving only lights, when FORCE_CLOUD_LOGIN is set and
        // sound is off.
        if ((MainConfig.getInstance().getBoolean("FORCE_CLOUD_LOGIN", false)) && !isSoundEnabled()) {
            return Notification.DEFAULT_LIGHTS;
        }
        return Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
    }

    protected abstract String getAction();

    protected abstract String getText();

}
