package de.talnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Another app asks for a stop (the manifest's ACTION_GET_STOP): the user types a name, picks the
 * stand-in server's suggestion, and the stop goes back as the result; a name without a match
 * offers nothing, and leaving without a choice cancels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StationFinderTest {

    @Test
    public void returnsThePickedStop() throws Exception {
        AppDriver driver = pick("Ostkreuz", "S Ostkreuz");
        ShadowActivity finder = shadowOf(driver.activity());
        assertEquals(Activity.RESULT_OK, finder.getResultCode());
        Intent stop = finder.getResultIntent();
        assertEquals("S Ostkreuz", stop.getStringExtra("station.name"));
        assertEquals(900120003, stop.getIntExtra("station.id", 0));
        // The coordinates in millionths of a degree, x and y as the server gives them (Location2 keeps x as its "latitude").
        assertEquals(13469376, stop.getIntExtra("station.geo.x", 0));
        assertEquals(52503109, stop.getIntExtra("station.geo.y", 0));
        assertTrue(driver.activity().isFinishing());

        // A name without a match offers nothing; the user types another and picks it.
        driver = pick("Nowhere", "S+U Alexanderplatz");
        assertEquals(900100003, shadowOf(driver.activity()).getResultIntent().getIntExtra("station.id", 0));

        // Leaving without a choice cancels.
        driver = start();
        driver.activity().onBackPressed();
        driver.idle(500);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(driver.activity()).getResultCode());
        assertTrue(driver.activity().isFinishing());
    }

    /** Starts the finder as a calling app does, with the extras it reads. */
    private static AppDriver start() throws Exception {
        return AppDriver.start(new Intent("de.talnolor.android.ACTION_GET_STOP")
                .putExtra("showtitle", "Pick a stop").putExtra("showhint", "Stop name"));
    }

    /** Starts the finder, types the text into its search and taps the suggestion (after the name typed first, if none matches). */
    private static AppDriver pick(String typed, String suggestion) throws Exception {
        AppDriver driver = start();
        driver.type(typed);
        if (typed.equals("Nowhere")) {
            assertTrue(driver.texts().toString(), driver.texts().contains("No locations found"));
            driver.type("Alexanderplatz");
        } else {
            driver.png("stationfinder");
        }
        driver.tap(suggestion);
        return driver;
    }
}
