/*
 * Handles an intent for a reminder notification. It looks up the stored reminder by the checksum
 * extra and updates its state, either for one stop or for the reminder as a whole. When the
 * reminder is marked updated, it tells the UI through a local broadcast. It then posts a
 * notification built from the intent's extras, whether or not a reminder matched. The context
 * given to handle is stored in a field, so showNotification depends on handle having run first.
 */
package de.talnolor.notification.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.TalnolorApp;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.utils.AppLinkUtils;

public class NotificationActionHandler implements NotificationHandler {

    /**
     * Set on every handle call and read by showNotification; it is null before the first handle
     * call.
     */
    private Context context;

    @Override
    public void handle(Context context, Intent intent) {
        this.context = context;

        ReminderStorage registry = ReminderStorage.getInstance(context);
        // A missing or unknown checksum gives null; then no reminder state changes, but the
        // notification is still shown below.
        ReminderSettings reminder = registry.findByChecksum(intent.getStringExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM"));
        if (reminder != null) {
            // The default is true, so an intent without this extra is treated as a stop action;
            // direction and section also fall back to departure and index 0.
            if (intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true)) {
                boolean isDeparture = intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);
                int sectionIdx = intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
                // markUpdated and the UI broadcast run only when handleStopAction returns false
                // and the reminder is not dismissed; isDismissed is not evaluated at all when
                // handleStopAction returns true.
                if (!registry.handleStopAction(reminder, sectionIdx, isDeparture, true) && !registry.isDismissed(reminder)) {
                    registry.markUpdated(reminder);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
                }
            } else {
                // The reminder is advanced before hasPendingUpdate is checked, so the check sees
                // the state after advancing.
                registry.advanceReminder(reminder);
                if (!registry.hasPendingUpdate(reminder)) {
                    registry.markUpdated(reminder);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
                }
            }
        }

        // Runs after the reminder handling in every case, including when no reminder matched the
        // checksum.
        showNotification(intent);
    }

    private void showNotification(Intent intent) {
        // Title, short text, long text and ID are all read from the extras; Bundle.getInt yields 0
        // when the ID extra is absent.
        CharSequence contentText = intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT");
        int notId = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        // PRIORITY_MAX with CATEGORY_ALARM, and setOnlyAlertOnce(false) makes a repost with the
        // same ID alert again; auto-cancel removes it when tapped.
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"))
                .setContentText(contentText)
                .setCategory(Notification.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG")))
                .setAutoCancel(true);

        // Without this key no content intent is set on the notification.
        String reenterKey = intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        if (reenterKey != null) {
            // Request code 0 is shared by every such PendingIntent, but intents with different
            // URIs are distinct, so each key keeps its own target; setClass routes the VIEW intent
            // to TalnolorApp.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, AppLinkUtils.createConnectionRecordUri(context, reenterKey)).setClass(context, TalnolorApp.class), PendingIntent.FLAG_UPDATE_CURRENT);
            notBuilder.setContentIntent(contentIntent);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notify with an ID already in use replaces that notification instead of adding a second
        // one.
        notificationManager.notify(notId, notBuilder.build());
    }

}
