package de.talnolor.notification.storage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.JourneySection;
import de.talnolor.notification.push.AlertType;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.push.StopAlert;
import de.talnolor.notification.push3.ConnectionAlertStorage;
import de.talnolor.notification.service.ConnectionAlertNotificationReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the reminders and alerts of connections (stored in ConnectionAlertStorage) and their stop
 * alerts, and schedules one alarm per active stop alert. Each alarm reaches
 * ConnectionAlertNotificationReceiver, which shows the notification.
 */
public class ReminderStorage {

    private static ReminderStorage instance;

    private final Context context;
    private final ConnectionAlertStorage alerts;
    /**
     * Serialized StopAlerts, keyed "checksum|section|d" (d is 1 for departure, 0 for arrival) plus
     * "|minutes".
     */
    private final KeyValueStore stopAlerts;

    private ReminderStorage(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        StorageManager.setContext(this.context);
        this.alerts = ConnectionAlertStorage.getInstance();
        this.stopAlerts = StorageManager.open("reminderStorage_stopAlerts");
    }

    public static synchronized ReminderStorage getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderStorage(context);
        }
        return instance;
    }

    // region reminders

    /** @return all stored reminders and alerts, of every type */
    public List<ReminderSettings> getReminders() {
        return alerts.getAll();
    }

    /** @return the reminders the user set up for a planned connection */
    public List<ReminderSettings> getSubscriptions() {
        return alerts.getByType(AlertType.CONNECTION_REMINDER);
    }

    public void addSubscription(ReminderSettings reminder) {
        addReminder(reminder, true, true, false);
    }

    /**
     * Stores the reminder.
     *
     * @param scheduleAlerts  schedule the stop alarms of the reminder
     * @param replaceExisting replace a reminder already stored for the same connection; if false,
     *                        an existing one is kept and nothing is added
     * @param paused          store it without alarms (as when push is paused)
     * @return true if the reminder was stored
     */
    public boolean addReminder(ReminderSettings reminder, boolean scheduleAlerts, boolean replaceExisting, boolean paused) {
        if (!replaceExisting && alerts.containsConnection(reminder.getConnection())) {
            return false;
        }
        if (alerts.containsConnection(reminder.getConnection())) {
            cancelAlerts(reminder);
        }
        alerts.save(reminder);
        createStopAlerts(reminder);
        if (scheduleAlerts && !paused) {
            scheduleAlerts(reminder);
        }
        return true;
    }

    @Nullable
    public ReminderSettings findReminder(@Nullable Connection2 connection) {
        return connection == null ? null : alerts.getByConnection(connection);
    }

    @Nullable
    public ReminderSettings findForConnection(@Nullable Connection2 connection) {
        return findReminder(connection);
    }

    @Nullable
    public ReminderSettings findByChecksum(@Nullable String checksum) {
        return checksum == null ? null : alerts.getById(checksum);
    }

    public boolean hasReminder(@Nullable Connection2 connection) {
        return alerts.containsConnection(connection);
    }

    public void deleteReminder(@Nullable Connection2 connection) {
        ReminderSettings reminder = findReminder(connection);
        if (reminder != null) {
            remove(reminder);
        }
    }

    public void removeReminder(ReminderSettings reminder) {
        remove(reminder);
    }

    /** Cancels the alarms of the reminder and drops it with its stop alerts. */
    public void remove(ReminderSettings reminder) {
        cancelAlerts(reminder);
        for (String key : keysOf(reminder)) {
            stopAlerts.remove(key);
        }
        alerts.removeByConnection(reminder.getConnection());
    }

    /** Keeps the reminder but cancels its alarms. */
    public void pauseReminder(ReminderSettings reminder) {
        cancelAlerts(reminder);
    }

    /** Schedules the alarms of the reminder's stop alerts that are still active. */
    public void resumeReminder(ReminderSettings reminder) {
        scheduleAlerts(reminder);
    }

    /** Stores the reminder again as it is now. */
    public void markUpdated(ReminderSettings reminder) {
        alerts.save(reminder);
    }

    /** @return true if the reminder is no longer stored (deleted by the user or finished) */
    public boolean isDismissed(ReminderSettings reminder) {
        return !alerts.containsConnection(reminder.getConnection());
    }

    // endregion

    // region stop alerts

    /**
     * Records what became of the stop alert of the given section: a shown alert is done; one that
     * was not shown (the refreshed connection runs later) gets its alarms scheduled anew.
     */
    public void updateAlert(ReminderSettings reminder, int sectionIndex, boolean departure, boolean notificationShown) {
        if (notificationShown) {
            handleStopAction(reminder, sectionIndex, departure, true);
        } else {
            List<String> firedKeys = new ArrayList<>();
            for (String key : keysOf(reminder)) {
                if (!new StopAlert(stopAlerts.get(key)).isActive()) {
                    firedKeys.add(key);
                }
            }
            cancelAlerts(reminder);
            createStopAlerts(reminder);
            List<String> newKeys = keysOf(reminder);
            for (String key : firedKeys) {
                if (newKeys.contains(key)) {
                    stopAlerts.put(key, withActive(new StopAlert(stopAlerts.get(key)), false));
                }
            }
            scheduleAlerts(reminder);
        }
    }

    /**
     * Marks the stop alert of the section as fired (inactive). When no active stop alert is left,
     * the reminder is finished and removed.
     *
     * @return true if the reminder was finished and removed
     */
    public boolean handleStopAction(ReminderSettings reminder, int sectionIndex, boolean departure, boolean fired) {
        for (String key : keysOf(reminder)) {
            StopAlert alert = new StopAlert(stopAlerts.get(key));
            if (alert.getIndex() == sectionIndex && alert.isDeparture() == departure && alert.isActive() == fired) {
                stopAlerts.put(key, withActive(alert, !fired));
            }
        }
        if (countActive(reminder) == 0) {
            remove(reminder);
            return true;
        }
        return false;
    }

    /** Marks the earliest active stop alert of the reminder as fired. */
    public void advanceReminder(ReminderSettings reminder) {
        String earliestKey = null;
        long earliest = Long.MAX_VALUE;
        for (String key : keysOf(reminder)) {
            StopAlert alert = new StopAlert(stopAlerts.get(key));
            if (alert.isActive() && alert.getAlertTimeMillis() < earliest) {
                earliest = alert.getAlertTimeMillis();
                earliestKey = key;
            }
        }
        if (earliestKey != null) {
            stopAlerts.put(earliestKey, withActive(new StopAlert(stopAlerts.get(earliestKey)), false));
        }
    }

    /** @return true if an active stop alert of the reminder is already due but has not fired */
    public boolean hasPendingUpdate(ReminderSettings reminder) {
        long now = System.currentTimeMillis();
        for (String key : keysOf(reminder)) {
            StopAlert alert = new StopAlert(stopAlerts.get(key));
            if (alert.isActive() && alert.isEnabled() && alert.getAlertTimeMillis() <= now) {
                return true;
            }
        }
        return false;
    }

    private int countActive(ReminderSettings reminder) {
        int count = 0;
        for (String key : keysOf(reminder)) {
            if (new StopAlert(stopAlerts.get(key)).isActive()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds the stop alerts of the reminder: boarding at the first departure, changing at each
     * later journey departure, getting off at each journey arrival and checking out at the last
     * arrival, each only when switched on.
     */
    private void createStopAlerts(ReminderSettings reminder) {
        for (String key : keysOf(reminder)) {
            stopAlerts.remove(key);
        }
        Connection2 connection = reminder.getConnection();
        int count = connection.getLegCount();
        for (int i = 0; i < count; i++) {
            JourneySection section = connection.getSection(i);
            boolean isJourney = section instanceof ConnectionSet;
            boolean isFirst = i == 0;
            boolean isLast = i == count - 1;
            if (isFirst && reminder.isBoardReminder()) {
                putAlert(reminder, i, true, reminder.getBoardMinutes(), true, false);
            } else if (!isFirst && isJourney && reminder.isChangeReminder()) {
                putAlert(reminder, i, true, reminder.getChangeMinutes(), false, false);
            }
            if (isJourney && reminder.isLeaveReminder()) {
                putAlert(reminder, i, false, reminder.getLeaveMinutes(), false, isLast);
            }
            if (isLast && reminder.isCheckOutReminder()) {
                putAlert(reminder, i, false, reminder.getCheckOutMinutes(), false, true);
            }
        }
    }

    private void putAlert(ReminderSettings reminder, int section, boolean departure, int minutes, boolean isFirst, boolean isLast) {
        StopAlert alert = new StopAlert(context, reminder.getConnection(), section, departure, minutes,
                reminder.isNotificationEnabled(), true, reminder.isShowDelays(), isFirst, isLast, reminder.getAlertType());
        stopAlerts.put(keyPrefix(reminder) + section + "|" + (departure ? 1 : 0) + "|" + minutes, alert.serialize());
    }

    private String withActive(StopAlert alert, boolean active) {
        // StopAlert has no setter; slot 8 of its serialized form holds the active flag.
        String[] segments = alert.serialize().split("#=#", -1);
        segments[8] = active ? "1" : "0";
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                result.append("#=#");
            }
            result.append(segments[i]);
        }
        return result.toString();
    }

    private String keyPrefix(ReminderSettings reminder) {
        return reminder.getConnection().getChecksum() + "|";
    }

    private List<String> keysOf(ReminderSettings reminder) {
        String prefix = keyPrefix(reminder);
        List<String> keys = new ArrayList<>();
        for (String key : stopAlerts.keys()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    // endregion

    // region alarms

    private void scheduleAlerts(ReminderSettings reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        for (String key : keysOf(reminder)) {
            StopAlert alert = new StopAlert(stopAlerts.get(key));
            if (alert.isActive() && alert.isEnabled() && alert.getAlertTimeMillis() > now) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alert.getAlertTimeMillis(), createAlarmIntent(reminder, key, alert));
            }
        }
    }

    private void cancelAlerts(ReminderSettings reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (String key : keysOf(reminder)) {
            StopAlert alert = new StopAlert(stopAlerts.get(key));
            alarmManager.cancel(createAlarmIntent(reminder, key, alert));
        }
    }

    private PendingIntent createAlarmIntent(ReminderSettings reminder, String key, StopAlert alert) {
        int notificationId = key.hashCode();
        Intent intent = new Intent(context, ConnectionAlertNotificationReceiver.class)
                .setAction(ConnectionAlertNotificationReceiver.ACTION_ALERT + "." + reminder.getAlertType().name())
                .putExtra(ConnectionAlertNotificationReceiver.EXTRA_ALERT_TYPE, reminder.getAlertType().name())
                .putExtra("de.talnolor.android.notification.extra.ID", notificationId)
                .putExtra("de.talnolor.android.notification.extra.TITLE", context.getString(R.string.haf_pushdialog_title_reminders))
                .putExtra("de.talnolor.android.notification.extra.TEXT", alert.getText(false))
                .putExtra("de.talnolor.android.notification.extra.TEXT_LONG", alert.getText(true))
                .putExtra("de.talnolor.android.notification.extra.SNOOZE", context.getString(R.string.haf_notification_snooze))
                .putExtra("de.talnolor.android.notification.extra.SECTION_IDX", alert.getIndex())
                .putExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", alert.isDeparture())
                .putExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true)
                .putExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM", reminder.getConnection().getChecksum())
                .putExtra("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY", reminder.getConnection().getRouteText());
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // endregion
}
