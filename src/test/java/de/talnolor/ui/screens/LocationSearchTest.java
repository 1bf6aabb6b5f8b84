package de.talnolor.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Location search from the trip planner's fields: typed names are searched on the stand-in
 * timetable server, an unknown name gets the no-match row, and a picked station or address goes
 * into the field that opened the search.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    @Test
    public void typedStationAndAddressFillTheRequestAndAnUnknownNameMatchesNothing() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");

        // The fields may hold an earlier search's places (the app keeps its last request).
        driver.activity().findViewById(R.id.input_start).performClick();
        driver.idle(1_000);
        driver.type("Atlantis");
        assertTrue(driver.texts().toString(), driver.texts().contains("No locations found"));
        driver.type("alexander");
        driver.tap("S+U Alexanderplatz");

        driver.activity().findViewById(R.id.input_target).performClick();
        driver.idle(1_000);
        driver.type("karl-marx 33");
        driver.tap("Karl-Marx-Allee 33, 10178 Berlin");

        assertTrue(driver.app().getCurrentFragment() instanceof ConnectionRequestScreen);
        List<String> texts = driver.texts();
        assertEquals("S+U Alexanderplatz", texts.get(texts.indexOf("Trip planner") + 1));
        assertEquals("Karl-Marx-Allee 33, 10178 Berlin", texts.get(texts.indexOf("Trip planner") + 2));
    }
}
