package de.talnolor.location.stationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;
import android.widget.TimePicker;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Departures and arrivals from the start: the drawer's departures screen refuses a search without
 * a station, then shows the departure and arrival boards of two stations picked by name, at 09:00
 * as set on its time picker, from the stand-in timetable; a tapped departure shows the train's stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StationBoardJobTest {

    @Test
    public void boardsOfTwoStationsAndTheStopsOfADeparture() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Departures");
        driver.tap("Search");
        assertEquals("Please enter a station.", ShadowToast.getTextOfLatestToast());

        driver.pick(R.id.input_station, "alexander", "S+U Alexanderplatz");
        driver.tap("Dep. now");
        TimePicker picker = AppDriver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class);
        picker.setHour(9);
        picker.setMinute(0);
        driver.tap("OK");
        driver.tap("Search");
        List<String> board = driver.texts();
        assertTrue(board.toString(), board.containsAll(Arrays.asList("09:04+0", "U8", "→\u00a0U Hermannplatz")));

        driver.tap("→\u00a0U Hermannplatz");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList(
                "S+U Gesundbrunnen", "S+U Alexanderplatz", "S+U Jannowitzbrücke", "U Kottbusser Tor", "U Hermannplatz")));
        driver.activity().onBackPressed();
        driver.idle(500);
        driver.tap("Arrivals");
        assertTrue(driver.texts().toString(), driver.texts().contains("←\u00a0U Hermannplatz"));
        // The station info page beside it shows its map preview a second later; the user waits for it.
        driver.idle(1_500);
        driver.activity().onBackPressed();
        driver.idle(500);
        driver.pick(R.id.input_station, "ostkreuz", "S Ostkreuz");
        driver.tap("Search");
        assertTrue(driver.texts().toString(), driver.texts().contains("→\u00a0S Südkreuz"));
        driver.tap("Arrivals");
        assertEquals("ARRIVAL", AppDriver.first(driver.activity().getWindow().getDecorView(), TabHost.class).getCurrentTabTag());
        assertTrue(driver.texts().toString(), driver.texts().contains("←\u00a0S Südkreuz"));
        driver.png("stationboard");
    }
}
