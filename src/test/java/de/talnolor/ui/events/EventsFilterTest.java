package de.talnolor.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.AppDriver;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.TextFormatter;
import java.util.Calendar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start the drawer's events list the day's events of the stand-in's timetable; the
 * category filter leaves out the unchecked groups, and with every group unchecked the list says
 * that the filter leaves no event. The date button picks another day in the date dialog. An event's
 * details show its page and plan a trip there or show it on the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class EventsFilterTest {

    private static final List<String> EVENTS = Arrays.asList("City run", "Winter market", "Open-air concert at the Gate", "Jazz at the tower");

    @Test
    public void categoriesFilterTheDaysEvents() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Events");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(EVENTS));

        driver.tap("All events");
        driver.tap("Concerts");
        List<String> shown = driver.texts();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("City run", "Winter market")));
        assertFalse(shown.toString(), shown.contains("Jazz at the tower") || shown.contains("Open-air concert at the Gate"));
        driver.png("events");

        driver.tap("Sport");
        driver.tap("Concerts");
        shown = driver.texts();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Winter market", "Jazz at the tower", "Open-air concert at the Gate")));
        assertFalse(shown.toString(), shown.contains("City run"));

        driver.tap(TextFormatter.formatDate(driver.activity(), new TalnolorDateTime()));
        TalnolorDateTime tomorrow = new TalnolorDateTime().setMillis(System.currentTimeMillis() + 86_400_000L);
        AppDriver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                .updateDate(tomorrow.getField(Calendar.YEAR), tomorrow.getField(Calendar.MONTH), tomorrow.getField(Calendar.DATE));
        AppDriver.png(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "events-date");
        driver.tap("OK");
        shown = driver.texts();
        assertTrue(shown.toString(), shown.contains(TextFormatter.formatDate(driver.activity(), tomorrow)) && shown.contains("Jazz at the tower"));

        // A harmless slip: with every group unchecked no event is left, and the list says why.
        for (String group : Arrays.asList("Concerts", "Fairs", "Other events")) {
            driver.tap(group);
        }
        shown = driver.texts();
        assertTrue(shown.toString(), shown.contains("No events match the selected filters."));
        assertFalse(shown.toString(), shown.stream().anyMatch(EVENTS::contains));

        // An event's details: its page (the web view's), a trip there from here, the event on the map.
        driver.tap("Concerts");
        driver.tap("Jazz at the tower");
        String page = driver.webPage();
        assertTrue(page, page.contains("<h1>Jazz at the tower</h1>") && page.contains(tomorrow.getField(Calendar.YEAR) + "-")
                && page.contains(", 20:00") && page.contains("Fernsehturm") && page.contains("swing and bebop"));
        driver.png("event-details");
        driver.tap("Show on the map");
        assertTrue(driver.app().getCurrentFragment() instanceof BasicMapScreen);
        assertEquals("Event on the map", driver.app().getCurrentFragment().getTitle());
        driver.activity().onBackPressed();
        driver.idle(1_000);
        AppDriver.position(52.5219, 13.4132);
        driver.tap("Plan a trip there");
        driver.idle(2_000);
        shown = driver.texts();
        String day = String.format("%02d.%02d.%d", tomorrow.getField(Calendar.DATE), tomorrow.getField(Calendar.MONTH) + 1, tomorrow.getField(Calendar.YEAR));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Fernsehturm", "20:00"))
                && shown.stream().anyMatch(text -> text.contains(day) && text.endsWith("1 connection")));
    }
}
