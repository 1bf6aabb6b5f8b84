package de.talnolor.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.webkit.WebView;

import de.talnolor.app.AppConfig2;
import de.talnolor.main.AppDriver;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import messaging.MessagingHost;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start the news list the stand-in's channels; a channel's alert, set and unset on the
 * list, reaches the push stand-in, and a new item of the channel arrives as a notification that
 * names the channel; a channel lists its items, and an item's page shows that item's own text, in
 * each of two channels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NewsChannelsTest {

    @Test
    public void itemsOfTwoChannelsShowTheirOwnText() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("News");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Service news", "Construction works")));
        driver.png("news");

        // A channel's alert, set on the list, is kept by the push stand-in, whose news of the channel arrives, until it is unset.
        driver.tap("Notifications for this channel are off");
        JSONArray feeds = feeds(driver);
        assertEquals(1, feeds.length());
        assertTrue(feeds.toString(), feeds.getJSONObject(0).getString("feedUrl").endsWith("/rss/feed/service"));
        assertEquals(1, AppDriver.server("PushHandler", "report", feeds.getJSONObject(0).getString("id"), "Night buses on public holidays"));
        assertEquals(1, MessagingHost.deliver(RuntimeEnvironment.getApplication()));
        driver.idle(2_000);
        List<Notification> notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        // The notification names the channel.
        assertEquals("News: Service news", String.valueOf(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        driver.tap("Notifications for this channel are on");
        assertEquals(0, feeds(driver).length());

        driver.tap("Service news");
        assertTrue(driver.texts().contains("Night buses on public holidays"));
        driver.tap("New lifts at Market Square");
        assertTrue(text(driver), text(driver).contains("can now be reached step-free"));
        back(driver);
        back(driver);

        driver.tap("Construction works");
        assertTrue(driver.texts().toString(), driver.texts().contains("Line S2: replacement buses between North Park and Airport"));
        driver.tap("Platform 3 at Central Station closed");
        assertTrue(text(driver), text(driver).contains("Trains to the Harbour leave from platform 4"));
    }

    /** The news channel alerts of the app's user, as the push stand-in keeps them. */
    private static JSONArray feeds(AppDriver driver) throws Exception {
        String query = new JSONObject().put("userId", PushRegistrationHandler.getInstance().getUserId(driver.activity())).toString();
        try (Scanner in = new Scanner(new URL("http://" + AppConfig2.getInstance3().getString("URL_PUSH_SERVER", null)
                + "/feeds/show?" + URLEncoder.encode(query, "UTF-8")).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("subscriptions");
        }
    }

    /** The item's text, which its page shows in a web view. */
    private static String text(AppDriver driver) {
        return String.valueOf(shadowOf(AppDriver.first(driver.window(), WebView.class)).getLastLoadDataWithBaseURL().data);
    }

    private static void back(AppDriver driver) throws Exception {
        driver.activity().onBackPressed();
        driver.idle(1_000);
    }
}
