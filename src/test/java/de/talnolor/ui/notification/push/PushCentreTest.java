package de.talnolor.ui.notification.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;

import de.talnolor.main.AppDriver;

import messaging.MessagingHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Alerts from the start against the push stand-in: the device registers with the messaging host's
 * token, a line is subscribed on the traffic situation page, an event on that line reaches the
 * device as a notification, and tapping it opens the page with the line marked subscribed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class PushCentreTest {

    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void lineAlertArrivesAsNotificationThatOpensTheLine() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.controller.newIntent(new Intent("de.talnolor.android.ACTION_SHOW_ONTIME"));
        driver.idle(2_000);
        driver.link("Alert me");
        assertEquals(1, AppDriver.server("PushHandler", "report", "S5", "S5: trains run 10 minutes late"));
        assertEquals(0, AppDriver.server("PushHandler", "report", "U2", "U2: no trains"));

        assertEquals(1, MessagingHost.deliver(RuntimeEnvironment.getApplication()));
        driver.idle(2_000);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Line message: S5: trains run 10 minutes late", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        driver.controller.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        driver.idle(2_000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        WebView page = AppDriver.first(driver.activity().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("ontime.html?subscribedLines=S5"));
    }
}
