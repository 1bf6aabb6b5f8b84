package de.talnolor.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.notification.push.AlertType;

/**
 * Receives the alarm of a stop alert (scheduled by ReminderStorage, or again by
 * StopAlertSnoozeReceiver) and hands it to the NotificationHandler of the alert's type.
 */
public class ConnectionAlertNotificationReceiver extends BroadcastReceiver {

    /** Action prefix of the alert broadcasts; the alert type's name follows after a dot. */
    public static final String ACTION_ALERT = "de.talnolor.notification.NotificationAction.ALERT";

    /** Name of the AlertType constant of the alert. */
    public static final String EXTRA_ALERT_TYPE = "de.talnolor.android.notification.extra.ALERT_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or unknown type is shown by the default handler.
        AlertType type = AlertType.DEFAULT;
        String typeName = intent.getStringExtra(EXTRA_ALERT_TYPE);
        if (typeName != null) {
            try {
                type = AlertType.valueOf(typeName);
            } catch (IllegalArgumentException e) {
                type = AlertType.DEFAULT;
            }
        }
        NotificationHandlerFactory.createHandler(type).handle(context, intent);
    }
}
