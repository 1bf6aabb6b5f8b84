/*
 * Push message variant whose payload keys carry a "data." prefix, built by PushMessage.create when
 * isPushEnableHci is false. Its static block sets the key names the base constructor reads. Its
 * overrides pick the activity action and build the notification text from the subscription type.
 */
package de.talnolor.notification.messaging;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

import java.util.Map;

class DataPushMessage extends PushMessage {

    static {
        // Class initialization runs before the first constructor call, so parseId and parseType in
        // the base constructor already see these keys.
        sidKey = "data.sid";
        typeKey = "data.stype";
        messageKey = "data.message";
        noSoundKey = "data.nosound";
    }

    protected DataPushMessage(Context context, Map<String, String> data) throws Exception {
        super(context, data);
    }

    @Override
    protected String getAction() {
        // Types 0 and 3 each choose between the details and message-list actions through their own
        // config switch, and types 1 and 2 have fixed actions. Any other type, including 4 and 5,
        // gives null.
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

            default:
                return null;
        }
    }

    @Override
    protected String getText() {
        String text = "";
        // Types other than 0 to 3, such as 4 and 5, keep the empty string.
        switch (type) {
            case 0:
            case 3:
                text = data.get(messageKey);
                if (text == null) { // no message text: build one from origin and destination
                    String origin = data.get("data.origin");
                    String destination = data.get("data.destination");
                    // Origin and destination are passed as null when their keys are absent.
                    text = String.format(context.getString(R.string.haf_push_noti_text_con), origin, destination);
                }
                break;

            case 1:
                text = String.format(context.getString(R.string.haf_push_noti_text_rss), data.get("data.feed"));
                break;

            case 2:
                text = String.format(context.getString(R.string.haf_push_noti_text_line), data.get("data.text"));
                break;
        }
        return text;
    }

}
