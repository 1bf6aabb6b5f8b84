/*
 * Builds and posts a notification entirely from the intent's extras, with no stored state. The
 * extras supply the title, text, optional long text, optional reconstruction key for a tap action,
 * and the notification ID.
 */
package de.talnolor.notification.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.AppLinkUtils;

/**
 * Creates Notifications using Bundle extras as ingredient.
 */
public class DefaultNotificationHandler implements NotificationHandler {

    @Override
    public void handle(Context context, Intent intent) {
        // Posted on the standard notification channel with maximum priority and the alarm
        // category. It is dismissed when tapped.
        Builder builder = new Builder(context, "de.talnolor.android.basis.notification.standardchannel");
        builder
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"))
                .setContentText(intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT"))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);

        // The expanded style is only set when long text is present, so short notifications keep
        // the default layout.
        String bigText = intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG");
        if (bigText != null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(bigText);
            builder.setStyle(bigTextStyle);
        }

        String reconstructionKey = intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        // Only a reconstruction key adds a tap action, which opens the app on that connection's
        // record URI.
        if (reconstructionKey != null) {
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, AppLinkUtils.createConnectionRecordUri(context, reconstructionKey))
                    .setClass(context, TalnolorApp.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }

        // getInt returns 0 if the ID extra is absent. Posting reuses an existing ID, replacing
        // that notification.
        int notificationId = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());
    }

}
