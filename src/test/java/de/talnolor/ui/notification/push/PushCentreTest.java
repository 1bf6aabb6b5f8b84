package de.talnolor.ui.notification.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TabWidget;
import android.widget.TimePicker;

import de.talnolor.app.AppConfig2;
import de.talnolor.main.AppDriver;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import messaging.MessagingHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alerts from the start against the push stand-in (the device registers with the messaging
 * host's token): a line is subscribed on the drawer's punctuality page and a connection planned
 * in the trip planner on the alert screen that its details page's Alert button opens; the push centre lists the connection; events on
 * both reach the device as notifications (an event on a line nobody subscribed reaches none),
 * which open the connection's messages and the line's page, and the centre's Messages tab lists the
 * connection's; the alert's delay is edited in the centre, whose Accept returns to the centre, is
 * kept at the push stand-in and shown again on edit, and the alert is deleted. A commuter alert
 * (interval) set from the same details is listed in its group, its notification's "Pause today"
 * holds back the day's next event, and its window, weekdays and monitor flags are edited, kept at
 * the push stand-in and shown again on edit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class PushCentreTest {

    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void subscribeListNotifyOpenEditDelete() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Punctuality");
        driver.link("Alert me");

        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Alert");
        driver.tap("Individual alert settings");
        driver.tap("Accept");
        List<String> ids = PushSubscriptions.getIds(driver.activity());
        assertEquals(1, ids.size());

        openCentre(driver);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Connection alerts", "S+U Alexanderplatz", "S Ostkreuz")));
        driver.png("push-centre");

        assertEquals(1, AppDriver.server("PushHandler", "report", ids.get(0), "S5 is 10 minutes late"));
        assertEquals(1, AppDriver.server("PushHandler", "report", "S5", "S5: trains run 10 minutes late"));
        assertEquals(0, AppDriver.server("PushHandler", "report", "U2", "U2: no trains"));
        assertEquals(2, MessagingHost.deliver(RuntimeEnvironment.getApplication()));
        driver.idle(2_000);
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            driver.controller.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
            driver.idle(2_000);
            if (shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("S5 is 10 minutes late")) {
                assertTrue(driver.texts().toString(), driver.texts().contains("S5 is 10 minutes late"));
            } else {
                assertEquals("Line message: S5: trains run 10 minutes late", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                WebView page = AppDriver.first(driver.activity().getWindow().getDecorView(), WebView.class);
                assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("ontime.html?subscribedLines=S5"));
            }
        }
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // The notification opened the alert's own messages above the centre; back shows the centre, whose Messages tab lists the received one.
        openCentre(driver);
        driver.activity().onBackPressed();
        driver.idle(1_500);
        AppDriver.first(driver.activity().getWindow().getDecorView(), TabWidget.class).getChildTabViewAt(1).performClick();
        driver.idle(1_500);
        driver.png("push-messages");
        assertTrue(driver.texts().toString(), driver.texts().contains("S5 is 10 minutes late"));
        AppDriver.first(driver.activity().getWindow().getDecorView(), TabWidget.class).getChildTabViewAt(0).performClick();
        driver.idle(1_500);
        driver.tap("Edit");
        driver.tap("Notify from a delay of");
        ListView delays = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        delays.performItemClick(delays.getChildAt(4), 4, 4);
        driver.idle(300);
        assertTrue(driver.texts().contains("From 30 minutes"));
        // Accept returns to the centre; the alert keeps its delay, at the push stand-in and on edit.
        driver.tap("Accept");
        assertTrue(driver.texts().toString(), driver.texts().contains("Connection alerts") && !driver.texts().contains("Delete alert"));
        assertEquals(30, stored(driver, "subscriptions", ids.get(0)).getJSONObject("hysteresis").getInt("minDeviationInterval"));
        driver.tap("Edit");
        assertTrue(driver.texts().toString(), driver.texts().contains("From 30 minutes"));
        driver.tap("Delete alert");
        driver.idle(1_000);
        assertTrue(PushSubscriptions.getIds(driver.activity()).isEmpty());
        openCentre(driver);
        assertFalse(driver.texts().toString(), driver.texts().contains("S Ostkreuz"));
    }

    @Test
    public void commuterAlertListedPausedTodayEdited() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Alert");
        driver.tap("Set commuter alert");
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("From", "Until", "Repeat")));
        assertFalse(driver.texts().contains("Delete"));
        driver.tap("Accept");
        driver.idle(1_000);
        List<String> ids = PushSubscriptions.getIds(driver.activity());
        assertEquals(1, ids.size());

        openCentre(driver);
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Commuter alerts", "S+U Alexanderplatz", "S Ostkreuz")));

        assertEquals(1, AppDriver.server("PushHandler", "report", ids.get(0), "S5 is 5 minutes late"));
        assertEquals(1, MessagingHost.deliver(RuntimeEnvironment.getApplication()));
        driver.idle(1_000);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Pause today", shown.actions[1].title.toString());
        AppDriver.runService(shadowOf(shown.actions[1].actionIntent).getSavedIntent());
        driver.idle(1_000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1, AppDriver.server("PushHandler", "report", ids.get(0), "S5 is 15 minutes late"));
        assertEquals(0, MessagingHost.deliver(RuntimeEnvironment.getApplication()));

        openCentre(driver);
        driver.tap("Edit");
        assertTrue(driver.texts().contains("Delete"));
        driver.tap("10:01");
        TimePicker picker = AppDriver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class);
        picker.setHour(11);
        picker.setMinute(30);
        driver.tap("OK");
        assertTrue(driver.texts().toString(), driver.texts().contains("11:30"));
        driver.tap("Repeat");
        driver.tap("Tuesday");
        driver.tap("Thursday");
        driver.tap("Accept");
        driver.tap("Disruptions");
        driver.png("commuter-edit");
        driver.tap("Accept");
        driver.idle(1_000);
        assertEquals(ids, PushSubscriptions.getIds(driver.activity()));
        String edited = ids.get(0);
        assertEquals("11:30", PushSubscriptions.loadSubscription(driver.activity(), edited).getLatest().formatTime());
        // The chosen weekdays and monitor flags reach the push stand-in and are shown again on edit.
        JSONObject kept = stored(driver, "cbundles", edited);
        assertEquals("1010100", kept.getJSONObject("serviceDays").getString("selectedWeekdays"));
        assertEquals("[\"DELAY\",\"CANCELLATION\"]", kept.getJSONArray("monitorFlags").toString());
        driver.activity().onBackPressed();
        driver.idle(1_500);
        driver.tap("Edit");
        assertTrue(driver.texts().toString(), driver.texts().contains("Mon, Wed, Fri"));
        assertEquals(java.util.Arrays.asList("Delays", "Cancellations"), checked(driver.window(), new java.util.ArrayList<>()));
    }

    /** The commuter alert's overview, opened from the centre: its "Pause today" switch pauses the alert for the day and resumes it. */
    @Test
    public void commuterAlertPausedAndResumedOnItsOverview() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Alert");
        driver.tap("Set commuter alert");
        driver.tap("Accept");
        driver.idle(1_000);
        String id = PushSubscriptions.getIds(driver.activity()).get(0);
        openCentre(driver);
        driver.tap("Details");
        driver.idle(1_500);
        Switch pause = driver.activity().findViewById(de.talnolor.android.sbahnberlin.R.id.switch_push_pause_today);
        assertTrue(driver.texts().toString(), pause.isShown() && !pause.isChecked());

        driver.tap("Pause today");
        driver.idle(1_500);
        driver.png("commuter-paused");
        assertTrue(pause.isChecked());
        assertTrue(PushSubscriptions.loadSubscription(driver.activity(), id).isComplete());
        assertEquals(1, AppDriver.server("PushHandler", "report", id, "S5 is 5 minutes late"));
        assertEquals(0, MessagingHost.deliver(RuntimeEnvironment.getApplication()));

        driver.tap("Pause today");
        driver.idle(1_500);
        assertFalse(pause.isChecked());
        assertFalse(PushSubscriptions.loadSubscription(driver.activity(), id).isComplete());
        assertEquals(1, AppDriver.server("PushHandler", "report", id, "S5 is 10 minutes late"));
        assertEquals(1, MessagingHost.deliver(RuntimeEnvironment.getApplication()));
    }

    /** A line's times, Mon-Fri 08-12 and 14-18, as the punctuality page gets them and sends them back. */
    @Test
    public void lineTimesKeepBothDailyRanges() {
        String compact = "60;3cf00,3cf00,3cf00,3cf00,3cf00,0,0";
        String expanded = de.talnolor.main.OpeningHoursCodec.expandSchedule(compact);
        assertEquals("1;1111100;08:00;12:00;14:00;18:00", expanded);
        assertEquals(compact, de.talnolor.main.OpeningHoursCodec.compressSchedule(expanded));
    }

    /** The connection of the alert as the push stand-in keeps it, asked for as the app asks (PushSubscriptionApi). */
    private static JSONObject stored(AppDriver driver, String kind, String id) throws Exception {
        String query = new JSONObject().put("userId", PushRegistrationHandler.getInstance().getUserId(driver.activity()))
                .put("subscriptionId", id).toString();
        try (Scanner in = new Scanner(new URL("http://" + AppConfig2.getInstance3().getString("URL_PUSH_SERVER", null) + "/"
                + kind + "/show?" + URLEncoder.encode(query, "UTF-8")).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("subscriptions").getJSONObject(0).getJSONObject("connection");
        }
    }

    /** The texts of the ticked boxes that the screen shows. */
    private static List<String> checked(View view, List<String> found) {
        if (view instanceof CheckBox && view.isShown() && ((CheckBox) view).isChecked()) {
            found.add(((CheckBox) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            checked(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static void openCentre(AppDriver driver) throws Exception {
        driver.drawer("Messages");
        AppDriver.first(driver.activity().getWindow().getDecorView(), DrawerLayout.class).closeDrawer(Gravity.START, false);
        driver.idle(1_500);
    }
}
