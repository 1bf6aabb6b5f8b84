package de.talnolor.notification.service;

import android.app.Notification;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;

import de.talnolor.common.R;
import de.talnolor.notification.channel.NotificationChannelHelper;

public class NotificationHelper {

    // wrapping counter stored in the lowest byte of the notification ID
    private static byte noteIdInc;

    /**
     * Example: 1000 s since boot and counter 5 give (1000 << 8) | 5 = 256005. The counter repeats
     * after 256 calls, and the seconds value loses its top bits after 2^23 s (about 97 days) of
     * uptime.
     */
    public static int nextNotificationId() {
        noteIdInc++;
        // seconds since boot in the upper bits, the counter in the lowest byte
        return (int) (SystemClock.elapsedRealtime() / 1000L << 8 | (noteIdInc & 0xFF));
    }

    /**
     * @return a low priority notification on the widget update channel.
     */
    public static Notification createWidgetUpdateNotification(Context context) {
        NotificationChannelHelper channelHelper = new NotificationChannelHelper(context);
        // The channel is set up before the builder refers to its ID.
        channelHelper.createWidgetUpdateChannel();
        Builder builder = new Builder(context, "de.talnolor.android.basis.notification.widgetupdate");

        return builder
                .setSmallIcon(de.talnolor.android.sbahnberlin.R.drawable.haf_widget_update_icon_small)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOnlyAlertOnce(true)
                .build();
    }

}
