package de.talnolor.notification.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;

/**
 * Broadcast receiver which snoozes a stop alert notification.
 */
public class StopAlertSnoozeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same ID identifies the notification being snoozed and is carried into the re-fired
        // alert.
        int notificationId = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        notificationManager.cancel(notificationId);

        int snoozeMinutes = 4;

        // set alarm for 4 minutes later
        Intent alarmIntent = new Intent(context, ConnectionAlertNotificationReceiver.class);
        // Copies the action and all extras so the alert fires again with identical data.
        alarmIntent.setAction(intent.getAction()).putExtras(intent);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent identity ignores extras, so the notification ID is used as request code
        // to give each snoozed alert its own PendingIntent.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 4 * 60000 = 240000 ms after the current time.
        long alertTime = new TalnolorDateTime().getUtcMillis() + snoozeMinutes * 60000L;

        // RTC_WAKEUP wakes the device. On newer platform versions set() may deliver the alarm
        // somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alertTime, broadcast);

        String message = context.getString(R.string.haf_notification_snooze_for, snoozeMinutes);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
