package de.talnolor.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;
import de.talnolor.planner.listbuilder.NavigateListBuilder;
import de.talnolor.planner.navigate.viewmodels.JourneyConSectionItemViewModel;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Trip navigation from the start in the shipped background mode: the details page's Navigate
 * starts it on a connection planned in the trip planner; back on the details page, the banner and
 * the bound NavigationService's foreground notification tell the next stop, the auto reminders
 * are scheduled; the banner's Stop asks first and then ends it all.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NavigationJobTest {

    @Test
    public void navigationShowsBannerAndNotificationUntilStopped() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Navigate");
        driver.activity().onBackPressed();
        driver.idle(1_000);
        String next = "3 more stops to S Ostkreuz";
        assertTrue(driver.texts().toString(), driver.texts().contains(next));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification foreground = shadowOf(notifications).getNotification(NavigationService.NOTIFICATION_ID);
        assertEquals(next, foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        driver.png("navigation");

        driver.tap(driver.activity().getString(R.string.haf_navigate_stop));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        driver.idle(500);
        assertEquals(View.VISIBLE, driver.activity().findViewById(R.id.navigation_banner).getVisibility());
        driver.tap(driver.activity().getString(R.string.haf_navigate_stop));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        driver.idle(1_000);
        assertEquals(View.GONE, driver.activity().findViewById(R.id.navigation_banner).getVisibility());
        assertEquals(null, shadowOf(notifications).getNotification(NavigationService.NOTIFICATION_ID));
    }

    /** While a trip is navigated, the home screen's current journey shows its connection. */
    @Test
    public void homeScreenShowsTheNavigatedConnection() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Navigate");
        driver.drawer("Home");
        driver.idle(1_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("9 min, 0 Changes"));
        assertFalse(driver.texts().contains("You are not on a journey right now."));
    }

    /**
     * The kids' navigation page of a ride tells how its arrival keeps time: a trip from now on whose
     * departure shows its delay, as only today's trips carry realtime data, and only a trip that has
     * not yet ended can be navigated.
     */
    @Test
    public void ridePageTellsTheArrivalsDelay() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "Alexanderplatz", "S+U Alexanderplatz");
        driver.pick(R.id.input_target, "Ostkreuz", "S Ostkreuz");
        driver.tap("Search");
        driver.idle(2_000);
        String departure = null;
        for (String text : driver.texts()) {
            if (departure == null && text.matches("\\d\\d:\\d\\d\\+\\d+")) {
                departure = text;
            }
        }
        assertTrue(driver.texts().toString(), departure != null);
        driver.tap(departure);
        driver.tap("Navigate");
        String arrival = null;
        for (NavigateItemViewModel page : new NavigateListBuilder(driver.activity(),
                new ConnectionNavigationController(driver.activity()).getConnection()).getItems()) {
            if (page instanceof JourneyConSectionItemViewModel) {
                arrival = String.valueOf(page.getAdditionalText());
            }
        }
        assertTrue(arrival, arrival.matches("on time|\\d+ minutes? (late|early)"));
    }
}
