/*
 * Shows an alert for the connection currently being navigated, optionally after first fetching a
 * fresh copy of it from the server. handle stores the intent and context and loads the saved
 * connection. Reconstruction then runs on a background thread via ConnectionReconstructTask, or is
 * skipped. Either way it ends in onConnectionReconstructed, which shows the alert now or, if the
 * fresh data moves the stop time later, saves the fresh connection and holds the alert back. The
 * stored reminder is then updated with whether the alert was shown. State lives in fields, so one
 * instance serves one intent.
 */
package de.talnolor.notification.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.ConnectionNavigationController;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.push.StopAlert;
import de.talnolor.utils.AppLinkUtils;

/**
 * Creates Notifications for active connection alerts.
 */
public class ConnectionAlertNotificationHandler implements NotificationHandler {

    /**
     * These package-visible fields are read by ConnectionReconstructTask from its thread.
     */
    Context context;
    Connection2 connection;
    private Intent intent;

    @Override
    public void handle(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
        ConnectionNavigationController controller = new ConnectionNavigationController(context);
        this.connection = controller.getConnection();
        reconstructConnection();
    }

    private void reconstructConnection() {
        // A missing extra means reconstruct. Without a saved connection there is nothing to
        // refresh, so the alert is shown with the old data.
        boolean reconstructConnection = intent.getBooleanExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", true);

        if (reconstructConnection && connection != null) {
            // When reconstruction runs, onConnectionReconstructed, and so the notification, runs
            // on this thread rather than the caller's.
            Thread reconstructTask = new Thread(new ConnectionReconstructTask(this));
            reconstructTask.start();
        } else {
            onConnectionReconstructed(null);
        }
    }

    /**
     * Called when the connection has been reconstructed on server side.
     *
     * @param refreshedConnection new Connection if available or null
     */
    final void onConnectionReconstructed(Connection2 refreshedConnection) {
        // A missing section index defaults to the first section (0), and a missing direction
        // defaults to a departure alert.
        int sectionNumber = intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
        boolean isDeparture = intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);
        boolean notificationShown = true;

        if (refreshedConnection == null) {
            // no refreshed connection
            showAlertNotification();
        } else {
            // connection is non-null here, because a refreshed connection only comes from a
            // reconstruction, which requires one.
            TalnolorDateTime oldNotificationTime = StopAlert.computeStopTime(connection, connection.getSection(sectionNumber), isDeparture, true);
            TalnolorDateTime newNotificationtime = StopAlert.computeStopTime(refreshedConnection, refreshedConnection.getSection(sectionNumber), isDeparture, true);

            // check if the new time is later than the old alert time
            if (oldNotificationTime.getUtcMillis() < newNotificationtime.getUtcMillis()) {
                // The field is replaced so that updateAlert below looks up the reminder for the
                // saved fresh connection.
                connection = refreshedConnection;
                ConnectionNavigationController controller = new ConnectionNavigationController(context);
                controller.saveConnection(connection);
                notificationShown = false;
            } else {
                // new time is not later than the old one, so show alert now
                showAlertNotification();
            }
        }

        // Runs on every path. notificationShown is false only when the alert was postponed.
        updateAlert(sectionNumber, isDeparture, notificationShown);
    }

    /**
     * Updates the stored alert of the current connection.
     */
    private void updateAlert(int sectionNumber, boolean departureAlert, boolean notificationShown) {
        ReminderStorage storage = ReminderStorage.getInstance(context);
        // Without a stored reminder for this connection, no alert state is updated.
        ReminderSettings settings = storage.findForConnection(connection);
        if (settings != null) {
            storage.updateAlert(settings, sectionNumber, departureAlert, notificationShown);
        }
    }

    private void showAlertNotification() {
        // getExtras() must be non-null; every extra here is read from that bundle.
        String text = intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT");

        Builder builder = new Builder(context, "de.talnolor.android.basis.notification.standardchannel");
        builder
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"))
                .setContentText(text)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG")))
                .setAutoCancel(true);

        String snoozeText = intent.getExtras().getString("de.talnolor.android.notification.extra.SNOOZE");
        // The snooze action appears only when a non-empty label was supplied.
        if (snoozeText != null && snoozeText.length() > 0) {
            // add quick action to snooze notification
            Intent snoozeIntent = new Intent(context, StopAlertSnoozeReceiver.class)
                    .putExtras(intent)
                    .setAction(intent.getAction());
            // The notification ID is the request code, so each alert gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras if it already exists.
            PendingIntent pendingSnoozeIntent = PendingIntent.getBroadcast(context, intent.getExtras().getInt("de.talnolor.android.notification.extra.ID"), snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.haf_noti_alert, snoozeText, pendingSnoozeIntent);
        }

        String reconstructionKey = intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        if (reconstructionKey != null) {
            // Tapping opens the app on the connection identified by the reconstruction key;
            // without a key the notification has no tap action.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, AppLinkUtils.createConnectionRecordUri(context, reconstructionKey))
                    .setClass(context, TalnolorApp.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }

        // Posting with an existing ID replaces that notification instead of adding a second one.
        int notificationId = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());
    }

}
