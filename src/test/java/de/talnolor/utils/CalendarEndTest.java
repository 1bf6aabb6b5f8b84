/*
 * Builds a connection out of dynamic proxies, exports it with ShareUtils.exportToCalendar and
 * reads the calendar intent that the activity started, checking only the span between its end and
 * begin extras.
 */
package de.talnolor.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * A calendar event ends at the connection's arrival, also past midnight, whatever the
 * connection's duration field holds (a saved connection reads none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarEndTest {

    @Test
    public void eventEndsAtTheArrivalPastMidnight() {
        // The test runs under the plain Application named in @Config, so AppConfig2 is initialised
        // here with that application before the export runs.
        AppConfig2.init(RuntimeEnvironment.getApplication());
        // A real activity that has been set up lets shadowOf record the intent it starts.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        Connection2 connection = (Connection2) fake(Connection2.class);

        ShareUtils.exportToCalendar(context, connection, "", null);

        // getNextStartedActivity returns the intent the export passed to startActivity.
        Intent event = shadowOf(context).getNextStartedActivity();
        // 23:50 to 00:10 is 10 minutes before midnight plus 10 after, so 20 * 60_000 ms; a missing
        // extra would read 0 and break the difference.
        assertEquals(20 * 60_000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    /** A connection leaving at 23:50 and arriving at 00:10 the next day, with no duration. */
    private static Object fake(Class<?> type) {
        // Proxy needs an interface type, so Connection2 and Leg are interfaces; the handler
        // answers by method name alone and ignores the arguments.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getStart":
                    return new TalnolorDateTime();
                case "getDeparture":
                // Departure and arrival both get the same kind of fake leg, so each one answers
                // both time getters and the location getter in the same way.
                case "getArrival":
                    return fake(Leg.class);
                case "getDepartureTime":
                    // HHMM values: 2350 is 23:50, and 2410 runs past 24:00 to 00:10 on the next
                    // day, 20 minutes later.
                    return 2350;
                case "getArrivalTime":
                    return 2410;
                case "getLocation":
                    return new Location2("Ostkreuz");
                default:
                    // Any other int getter answers 0, which is how the duration reads as none;
                    // boolean getters answer false, and all other getters answer null.
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
            }
        });
    }
}
