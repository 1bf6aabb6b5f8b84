package de.talnolor.notification.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * A reminder from the start on a connection planned in the trip planner, set with the details
 * page's Save (its options: the reminder without the alert) is an alarm before boarding; the push
 * centre lists the reminder, whose edit screen saves nothing with every reminder off and adds
 * getting off; the boarding alarm's notification opens that connection's details; the edit
 * screen deletes the reminder with its alarms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ReminderJobTest {

    private final ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));

    @Test
    public void reminderNotifiesWithItsConnectionAndIsDeletedInTheCentre() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Save");
        CheckBox push = driver.window().findViewById(R.id.check_push);
        assertTrue(driver.texts().toString(), push != null && push.isShown());
        if (push.isChecked()) {
            push.performClick();
        }
        AppDriver.png(driver.window(), "reminder");
        driver.tap("OK");
        assertEquals(1, alarms.getScheduledAlarms().size());

        driver.drawer("Messages");
        AppDriver.first(driver.activity().getWindow().getDecorView(), DrawerLayout.class).closeDrawer(Gravity.START, false);
        driver.idle(1_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("S Ostkreuz"));
        driver.tap("Edit");
        // With every reminder off, nothing can be saved; boarding and getting off are two alarms.
        choose(driver, "Board", 0);
        assertFalse(driver.activity().findViewById(R.id.button_reminder_save).isEnabled());
        choose(driver, "Board", 3);
        choose(driver, "Get off", 1);
        driver.tap(driver.activity().getString(R.string.haf_accept));
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The boarding alarm goes off; the user taps its notification, which opens the connection.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        driver.idle(500);
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("S5 leaves S+U Alexanderplatz at 10:"));
        driver.controller.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        driver.idle(2_000);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("10:01", "S+U Alexanderplatz", "S Ostkreuz", "Navigate")));

        driver.drawer("Messages");
        AppDriver.first(driver.activity().getWindow().getDecorView(), DrawerLayout.class).closeDrawer(Gravity.START, false);
        driver.idle(1_000);
        driver.tap("Edit");
        driver.tap(driver.activity().getString(R.string.haf_delete));
        driver.idle(1_000);
        assertFalse(driver.texts().toString(), driver.texts().contains("S Ostkreuz"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** Taps the reminder's button and chooses the offered minutes at the given index. */
    private static void choose(AppDriver driver, String reminder, int index) throws Exception {
        driver.tap(reminder);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(index), index, index);
        driver.idle(300);
    }
}
