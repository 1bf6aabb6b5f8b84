/*
 * Push message variant for when isPushEnableHci is true, reading flat keys without a prefix. It
 * maps all six types to an activity action and takes the notification text straight from the
 * message key.
 */
package de.talnolor.notification.messaging;

import android.content.Context;

import de.talnolor.app.MainConfig;

import java.util.Map;

class LegacyPushMessage extends PushMessage {

    static {
        // Sets the key names that the base constructor reads; class initialization runs before the
        // first constructor call.
        sidKey = "sid";
        typeKey = "type";
        messageKey = "message";
        noSoundKey = "nosound";
    }

    protected LegacyPushMessage(Context context, Map<String, String> data) throws Exception {
        super(context, data);
    }

    @Override
    protected String getAction() {
        // Unlike DataPushMessage, types 4 and 5 always open the subscription message list, with no
        // config switch.
        switch (type) {
            case 0:
                if (MainConfig.getInstance().isEnablePushListOpensDetails()) {
                    return "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS";
                } else {
                    return "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES";
                }

            case 1:
                return "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION";

            case 2:
                return "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION";

            case 3:
                if (MainConfig.getInstance().isEnablePushListIntervalOpensOverview()) {
                    return "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS";
                } else {
                    return "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES";
                }

            case 4:
            case 5:
                return "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES";

            default:
                return null;
        }
    }

    @Override
    protected String getText() {
        // Returns null when the message key is absent; no fallback text is built.
        return data.get(messageKey);
    }

}
