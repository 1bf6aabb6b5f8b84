package de.talnolor.notification.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.AppDriver;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.notification.push.ReminderSettingsScreen;
import de.talnolor.utils.AppLinkUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * A reminder from the start on a planned connection (from the stand-in), set on the reminder
 * screen that the details page's reminder button opens: with every reminder off nothing can be
 * saved; boarding and getting off are alarms; the boarding alarm's notification opens that
 * connection's link; the push centre lists the reminder, whose edit screen deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ReminderJobTest {

    private final ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));

    @Test
    public void reminderNotifiesWithItsConnectionAndIsDeletedInTheCentre() throws Exception {
        AppDriver driver = AppDriver.start();
        ConnectionRequest[] request = new ConnectionRequest[1];
        Connection2 connection = driver.plan("Alexanderplatz", "Ostkreuz", request);
        TalnolorBaseApp app = driver.app();
        TalnolorFragment details = app.getFragmentStackManager().getCurrentFragment();
        app.getFragmentStackManager().pushFragmentAt(new ReminderSettingsScreen(app, details, connection, request[0]), details, 7);
        driver.idle(1_000);

        choose(driver, "Board", 0);
        assertFalse(driver.activity().findViewById(R.id.button_reminder_save).isEnabled());
        choose(driver, "Board", 3);
        choose(driver, "Get off", 1);
        driver.png("reminder");
        driver.tap(driver.activity().getString(R.string.haf_accept));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());

        PendingIntent boarding = alarms.getNextScheduledAlarm().operation;
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(boarding).getSavedIntent());
        driver.idle(500);
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("S5 leaves S+U Alexanderplatz at "));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TalnolorApp.class.getName(), open.getComponent().getClassName());
        assertEquals(AppLinkUtils.createConnectionRecordUri(driver.activity(), connection.getRouteText()), open.getData());

        driver.drawer("Messages");
        AppDriver.first(driver.activity().getWindow().getDecorView(), DrawerLayout.class).closeDrawer(Gravity.START, false);
        driver.idle(1_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("S Ostkreuz"));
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
