/*
 * Calls ConnectionAlertNotificationReceiver and StopAlertSnoozeReceiver directly with hand-built
 * intents, then reads the results from Robolectric's shadow NotificationManager and AlarmManager.
 * alertIntent builds a DEFAULT-type alert under id 42, and a test can change the action, type, id
 * or snooze label on its own copy. A snooze is checked by taking the intent of the alarm or
 * notification action it produced and handing that intent back to a receiver by hand.
 */
package de.talnolor.notification.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.talnolor.cache.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A stop alert's alarm reaches ConnectionAlertNotificationReceiver, which shows it through the
 * handler of its alert type; snoozing takes the notification away and fires the same alert again
 * four minutes later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionAlertNotificationReceiverTest {

    /**
     * JUnit makes a new instance for each test, so these fields are set up again for every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    /**
     * The action ends in the same type name as EXTRA_ALERT_TYPE, here ".DEFAULT". Each call
     * returns a new Intent, so a test that overwrites extras changes only its own copy.
     */
    private Intent alertIntent() {
        return new Intent(context, ConnectionAlertNotificationReceiver.class)
                .setAction(ConnectionAlertNotificationReceiver.ACTION_ALERT + ".DEFAULT")
                .putExtra(ConnectionAlertNotificationReceiver.EXTRA_ALERT_TYPE, "DEFAULT")
                .putExtra("de.talnolor.android.notification.extra.ID", 42)
                .putExtra("de.talnolor.android.notification.extra.TITLE", "Reminders")
                .putExtra("de.talnolor.android.notification.extra.TEXT", "S1 leaves Ostkreuz at 10:05.");
    }

    @Test
    public void alarmShowsTheAlertUnderItsId() {
        new ConnectionAlertNotificationReceiver().onReceive(context, alertIntent());

        // The notification is found under 42, the value of the ID extra, so the receiver posts the
        // alert under that id.
        Notification shown = shadowOf(notifications).getNotification(42);
        assertNotNull(shown);
        assertEquals("Reminders", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("S1 leaves Ostkreuz at 10:05.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void snoozeFiresTheSameAlertFourMinutesLater() {
        new ConnectionAlertNotificationReceiver().onReceive(context, alertIntent());
        // Taken before the snooze, so it is the lower bound for the alarm time.
        long before = System.currentTimeMillis();

        new StopAlertSnoozeReceiver().onReceive(context, alertIntent());

        assertNull(shadowOf(notifications).getNotification(42));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);
        // Four minutes is 4 × 60000 = 240000 ms. The trigger must fall between before + 239000 and
        // now + 241000, which allows one second either way.
        assertTrue(alarm.getTriggerAtMs() >= before + 4 * 60000L - 1000L);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 4 * 60000L + 1000L);

        // The alarm does not fire by itself here, so its saved intent is handed to the receiver.
        // Seeing notification 42 again shows the alarm carries the same alert.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new ConnectionAlertNotificationReceiver().onReceive(context, fired);
        assertNotNull(shadowOf(notifications).getNotification(42));
    }

    @Test
    public void snoozingTwoAlertsFiresBothAgain() {
        // The app sets the storage context at its start; active connection alerts read it.
        StorageManager.setContext(context);
        // Uses two ids so that the count at the end shows each snooze kept its own alarm.
        // setAction and putExtra replace the DEFAULT values that alertIntent set.
        for (int id : new int[]{42, 43}) {
            new ConnectionAlertNotificationReceiver().onReceive(context, alertIntent()
                    .setAction(ConnectionAlertNotificationReceiver.ACTION_ALERT + ".ACTIVE_CONNECTION_ALERT")
                    .putExtra(ConnectionAlertNotificationReceiver.EXTRA_ALERT_TYPE, "ACTIVE_CONNECTION_ALERT")
                    .putExtra("de.talnolor.android.notification.extra.ID", id)
                    .putExtra("de.talnolor.android.notification.extra.SNOOZE", "Snooze"));
        }
        // The user taps Snooze on each notification.
        for (int id : new int[]{42, 43}) {
            Notification shown = shadowOf(notifications).getNotification(id);
            // The saved intent of the first action stands in for the tap on Snooze.
            new StopAlertSnoozeReceiver().onReceive(context, shadowOf(shown.actions[0].actionIntent).getSavedIntent());
        }

        assertNull(shadowOf(notifications).getNotification(42));
        assertNull(shadowOf(notifications).getNotification(43));
        // Two alarms: if both snoozes used an equal PendingIntent, AlarmManager would replace the
        // first one, and the count would be one.
        assertEquals(2, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
