package de.talnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.talnolor.app.WebViewActivity;
import de.talnolor.main.AppDriver;
import de.talnolor.utils.InterAppUrlSpan;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's links, as the manifest's VIEW filters take them (the app's own scheme and geo:): the
 * first starts the app, the others reach it while it runs. Each opens its screen with the stand-in
 * server's answer; a location link without its id is refused and leaves the screen as it is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class LinksJobTest {

    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("d.M.yy"));

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        AppDriver.position(52.5219, 13.4132);

        AppDriver driver = AppDriver.start(view("talnolor://stboard?input=Ostkreuz&boardType=arr&start=1&date=" + TODAY + "&time=9:00"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("S Ostkreuz", "09:07+0", "←\u00a0S Südkreuz")));

        open(driver, "talnolor://import?mode=loc&name=S%2BU%20Alexanderplatz&lid=A%3D1%40L%3D900100003");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("S+U Alexanderplatz", "Station info", "U-Bahn", "U8")));
        open(driver, "talnolor://import?mode=loc&name=Nowhere");
        assertEquals("S+U Alexanderplatz", driver.texts().get(1));

        String recon = "T$1|S5|0|54|" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "$3$6";
        open(driver, "talnolor://import?mode=conrec&vh=" + URLEncoder.encode(URLEncoder.encode(recon, "UTF-8"), "UTF-8"));
        assertEquals("Connection details", driver.activity().getTitle());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("09:11+0", "09:20+0")));

        open(driver, "talnolor://query?S=Alexanderplatz&Z=Ostkreuz&start=1&date=" + TODAY + "&time=9:00");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("S+U Alexanderplatz", "S Ostkreuz", "09:11+0")));

        open(driver, "talnolor://trainsearch?input=S5");
        assertEquals("Train search", driver.activity().getTitle());
        assertTrue(driver.texts().toString(), driver.texts().contains("S5"));

        open(driver, "geo:52.5219,13.4132");
        assertTrue(driver.texts().toString(), driver.texts().contains("Position 52.5219, 13.4132"));

        // Without coordinates the map link looks the position up off the main thread.
        open(driver, "talnolor://map");
        assertEquals("Map", driver.texts().get(0));
        assertNotEquals("No position was given for the map.", ShadowToast.getTextOfLatestToast());
        open(driver, "talnolor://map?X=13411267&Y=52521512&NAME=Alexanderplatz");
        assertEquals("Map", driver.texts().get(0));
        driver.png("links");
    }

    /**
     * The manifest's ACTION_SHOW_* actions, as a shortcut, widget or notification sends them: the
     * first starts the app, the others reach it while it runs; each opens its screen (NEARBY opens
     * the mobility map, as the code joins them).
     */
    @Test
    public void eachShowActionOpensItsScreen() throws Exception {
        String[][] shown = {{"STATIONBOARD", "Departures"}, {"CONNECTION", "Trip planner"}, {"NEARBY", "Map"},
                {"FAVORITES", "History and favourites"}, {"LIVESEARCH", "Now"}, {"MOBILITYMAP", "Map"},
                {"LIVEMAP", "Live map"}, {"PUSH", "Connection alerts"}, {"NETWORKMAPS", "Rail network"},
                {"ONTIME", "Punctuality"}, {"SETTINGS", "Restore default settings"}, {"EVENTS", "City run"}};
        AppDriver driver = null;
        for (String[] screen : shown) {
            Intent show = new Intent("de.talnolor.android.ACTION_SHOW_" + screen[0]);
            if (driver == null) {
                driver = AppDriver.start(show);
            } else {
                driver.controller.newIntent(show);
                driver.idle(2_000);
            }
            assertTrue(screen[0] + ": " + driver.texts(), driver.texts().contains(screen[1]));
        }
    }

    /**
     * A web page link in a message's text (its url encoded twice, as the app's links are) opens the
     * page of the app's own server; a link to a page of another host is refused.
     */
    @Test
    public void webviewLinkOpensOnlyTheAppsPages() throws Exception {
        AppDriver driver = AppDriver.start();
        WebViewActivity page = webview(driver, "http://127.0.0.1:8080/faq.html");
        assertEquals("http://127.0.0.1:8080/faq.html", shadowOf(AppDriver.first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        driver.png(page, "webview-link");
        WebViewActivity other = webview(driver, "http://example.org/faq.html");
        assertNull(shadowOf(AppDriver.first(other.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertTrue(other.isFinishing());
    }

    /** Taps a link to the url in a message's text and starts the activity that the tap asks for. */
    private static WebViewActivity webview(AppDriver driver, String url) throws Exception {
        String link = "talnolor://webview?url=" + URLEncoder.encode(URLEncoder.encode(url, "UTF-8"), "UTF-8");
        new InterAppUrlSpan(link).onClick(driver.activity().findViewById(android.R.id.content));
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(driver.activity()).getNextStartedActivity()).setup().get();
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Hands the link to the running app, as the host does for its single-top activity. */
    private static void open(AppDriver driver, String uri) throws Exception {
        driver.controller.newIntent(view(uri));
        driver.idle(3_000);
    }
}
