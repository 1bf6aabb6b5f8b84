package de.talnolor.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.main.AppDriver;
import de.talnolor.search.OnlineSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A planned connection goes to the calendar, ending at its arrival, and is shared by a link of
 * the stand-in landing-page service; so is a location. The trip planning screens are not on the
 * shared branch yet: the connection is planned by the app's own request (ConnectionRequestFactory,
 * against the stand-in HCI server) and the calendar, share and location buttons' own calls
 * (CalendarClickListener, ShareEmailListener, LocationFlyout) export it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    private static final Pattern LINK = Pattern.compile("http://127\\.0\\.0\\.1:8080/share/page\\?id=\\w+");

    @Test
    public void connectionGoesToTheCalendarAndIsSharedByLinkAsIsALocation() throws Exception {
        AppDriver driver = AppDriver.start();
        Location2 to = location(driver, "Schonhauser");
        ConnectionTask search = ConnectionRequestFactory.createRequest(driver.activity(),
                new ConnectionRequest(location(driver, "alexander"), to, new TalnolorDateTime()));
        search.start();
        driver.idle(3_000);
        Connection2 connection = search.connectionSet.getConnection(0);

        ExportController controller = new ExportController(driver.activity());
        ExportTask calendar = ExportTask.forConnectionWithListener(driver.activity(), controller, connection);
        controller.setTask(calendar);
        calendar.execute(controller);
        driver.idle(3_000);
        Intent event = shadowOf(driver.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        long minutes = (event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)) / 60_000;
        assertEquals(minutes(connection.getArrival().getArrivalTime()) - minutes(connection.getDeparture().getDepartureTime()), minutes);

        ExportTask share = ExportTask.forConnectionWithLink(driver.activity(), connection, false, "");
        share.execute(new ExportController(driver.activity(), share));
        driver.idle(3_000);
        String trip = sharedPage(driver);
        assertTrue(trip, trip.contains("<h1>Shared trip</h1>"));

        ExportTask.forLocation(driver.activity(), to).execute(new ExportController(driver.activity()));
        driver.idle(3_000);
        String place = sharedPage(driver);
        assertTrue(place, place.contains("<h1>Shared place</h1>") && place.contains("S+U Schönhauser Allee"));

        // A share of no connection is refused with a message.
        ExportTask.forConnectionWithLink(driver.activity(), null, false, "").execute(new ExportController(driver.activity()));
        driver.idle(500);
        assertEquals(driver.activity().getString(R.string.haf_export_failed), ShadowToast.getTextOfLatestToast());
    }

    private static Location2 location(AppDriver driver, String typed) throws Exception {
        OnlineSearch search = new OnlineSearch(driver.activity(), false, null);
        search.setQuery(typed);
        driver.idle(2_500);
        return search.getResults().getValue().get(0).location;
    }

    private static int minutes(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    /** The page behind the link of the text that the app shared last. */
    private static String sharedPage(AppDriver driver) throws Exception {
        Intent chooser = shadowOf(driver.activity()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Matcher link = LINK.matcher(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), link.find());
        try (InputStream in = new URL(link.group()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
