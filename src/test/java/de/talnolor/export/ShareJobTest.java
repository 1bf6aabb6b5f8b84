package de.talnolor.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * From the start, a planned connection's details go to the calendar, ending at its arrival, and
 * are shared by a link of the stand-in landing-page service (the share dialog's e-mail); a station's
 * info is shared so too. A share dialog closed with Cancel sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ShareJobTest {

    private static final Pattern LINK = Pattern.compile("http://127\\.0\\.0\\.1:8080/share/page\\?id=\\w+");

    @Test
    public void connectionGoesToTheCalendarAndIsSharedByLinkAsIsALocation() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "alexander", "S+U Alexanderplatz");
        driver.pick(R.id.input_target, "schonhauser", "S+U Schönhauser Allee");
        driver.tap("Search");
        driver.idle(3_000);
        driver.tap("Berliner Verkehrsbetriebe");
        driver.tap("Calendar");
        Intent event = shadowOf(driver.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        long begin = event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        long end = event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0);
        // The details show the trip's 7 minutes and its arrival, at which the event ends.
        assertEquals(7 * 60_000, end - begin);
        assertTrue(driver.texts().toString(), driver.texts().contains(new SimpleDateFormat("HH:mm").format(new Date(end)) + "+0"));
        // The description starts with the header on a line of its own.
        String description = event.getStringExtra(CalendarContract.Events.DESCRIPTION);
        assertTrue(description, description.split("\n")[0].matches(".+, changes: 0, duration 7 min"));

        driver.tap("Share");
        driver.tap("Cancel");
        assertNull(shadowOf(driver.activity()).getNextStartedActivity());
        driver.tap("Share");
        driver.png(driver.window(), "share_dialog");
        driver.tap("E-mail");
        String trip = sharedPage(driver);
        assertTrue(trip, trip.contains("<h1>Shared trip</h1>"));

        // Trips with one change and with two, shared by e-mail, count their changes in the header.
        for (String[] other : new String[][]{{"potsdamer", "S+U Potsdamer Platz", "gesundbrunnen", "S+U Gesundbrunnen", "1"},
                {"sudkreuz", "S Südkreuz", "hermannplatz", "U Hermannplatz", "2"}}) {
            driver.activity().onBackPressed();
            driver.idle(1_000);
            driver.activity().onBackPressed();
            driver.idle(1_000);
            driver.pick(R.id.input_start, other[0], other[1]);
            driver.pick(R.id.input_target, other[2], other[3]);
            driver.tap("Search");
            driver.idle(3_000);
            driver.tap("Changes: " + other[4]);
            driver.tap("Share");
            driver.tap("E-mail");
            String text = shared(driver);
            assertTrue(text, text.split("\n")[0].matches(".+, changes: " + other[4] + ", duration \\d+ min"));
        }

        driver.drawer("Departures");
        driver.pick(R.id.input_station, "schonhauser", "S+U Schönhauser Allee");
        driver.tap("Search");
        driver.tap("Station info");
        driver.tap("Share");
        String place = sharedPage(driver);
        assertTrue(place, place.contains("<h1>Shared place</h1>") && place.contains("S+U Schönhauser Allee"));

        // No screen shares no connection; the export's own check of that refuses it with a message.
        ExportTask.forConnectionWithLink(driver.activity(), null, false, "").execute(new ExportController(driver.activity()));
        driver.idle(500);
        assertEquals(driver.activity().getString(R.string.haf_export_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The text that the app shared last. */
    private static String shared(AppDriver driver) throws Exception {
        driver.idle(2_000);
        Intent chooser = shadowOf(driver.activity()).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The page behind the link of the text that the app shared last. */
    private static String sharedPage(AppDriver driver) throws Exception {
        String text = shared(driver);
        Matcher link = LINK.matcher(text);
        assertTrue(text, link.find());
        try (InputStream in = new URL(link.group()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
