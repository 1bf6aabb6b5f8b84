/*
 * Drives the app from its start screen to the AR activity. Tapping the map's AR button only
 * records an intent on the shadow activity, so the test builds ARActivity from that intent itself.
 * With a simulated GPS fix, the view is polled until the stations near that fix appear, and then
 * it is switched to its list mode. Without a fix, the test waits for the GPS alert and checks that
 * the button row fits the window. A recursive search finds buttons by their text, and a helper
 * feeds locations through the shadow LocationManager.
 */
package de.talnolor.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * From the start: the map's AR button, with a position set on the host, opens the AR view, which
 * lists the stations near that position (the stand-in timetable's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ARActivityTest {

    @Test
    public void arButtonOpensTheViewOfTheStationsNearThePosition() throws Exception {
        AppDriver driver = AppDriver.start();
        Intent started = tapArButton(driver);
        // Only the target class is checked; the same intent, extras included, is what the activity
        // is built from below.
        assertEquals(ARActivity.class.getName(), started.getComponent().getClassName());

        // The host's part: the position is north of Alexanderplatz; the activity starts.
        position(52.5235, 13.4100);
        // The fix is simulated before setup(), so the location manager already holds it when the
        // activity is created and resumed.
        ActivityController<ARActivity> ar = Robolectric.buildActivity(ARActivity.class, started).setup();
        // Polls until the second expected station shows, so the snapshot used by both checks below
        // is taken after the list has filled.
        List<String> texts = idle(ar.get(), driver, "U Rosa-Luxemburg-Platz");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("S+U Alexanderplatz", "U Rosa-Luxemburg-Platz")));
        assertFalse("a station 1.6 km away counts as nearby: " + texts, texts.contains("S+U Friedrichstraße"));

        // The list mode lists the same stations.
        button(ar.get().getWindow().getDecorView(), "List view").performClick();
        // Gives the switch to list mode time to lay out the list before isShown() is read.
        driver.idle(500);
        ListView list = AppDriver.first(ar.get().getWindow().getDecorView(), ListView.class);
        // isShown() is true only if the list and every ancestor are visible, so a list left in a
        // hidden container fails here.
        assertTrue("no station list", list.isShown());
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(Arrays.asList("S+U Alexanderplatz", "U Rosa-Luxemburg-Platz")));
        driver.png(ar.get(), "ar");
    }

    @Test
    public void withoutAPositionTheViewSaysSoAndShowsAllItsButtons() throws Exception {
        AppDriver driver = AppDriver.start();
        // The host has no position to give.
        ActivityController<ARActivity> ar = Robolectric.buildActivity(ARActivity.class, tapArButton(driver)).setup();
        // Polls up to 60 × 500 ms = 30 s. The instanceof check also skips any other kind of dialog
        // shown meanwhile. If no alert appears, dialog below is null and its getWindow() call
        // throws.
        for (int i = 0; i < 60 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            driver.idle(500);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = AppDriver.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("GPS is disabled. Please enable it in the settings."));
        View nearby = button(ar.get().getWindow().getDecorView(), "Nearby stations");
        // getRight() is the button's right edge in its parent's coordinates, compared with the
        // full decor width. A row wider than the screen pushes this button past it.
        assertTrue("the fourth button is off the screen", nearby.getRight() <= ar.get().getWindow().getDecorView().getWidth());
        driver.png(ar.get(), "ar_noposition");
        AppDriver.png(dialog.getWindow().getDecorView(), "ar_noposition_dialog");
    }

    /** The map's AR button tapped, with the camera permission granted; the activity it starts. */
    private static Intent tapArButton(AppDriver driver) throws Exception {
        // The user's part: the camera permission that the AR view asks for is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        driver.drawer("Map");
        driver.tap("Augmented reality view");
        // getNextStartedActivity() removes the intent from the shadow's queue, so each started
        // intent is returned once.
        return shadowOf(driver.activity()).getNextStartedActivity();
    }

    /**
     * Turns the GPS provider on and gives it a fix with 10 m accuracy. The wall-clock and
     * elapsed-realtime stamps are set to the current time.
     */
    private static void position(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Depth-first search in child order. It returns the first Button whose text equals the given
     * text, or null when none does; a caller then throws on performClick().
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the AR view run until it shows the text (or 20 s have passed); returns its texts. */
    private static List<String> idle(Activity ar, AppDriver driver, String text) throws Exception {
        List<String> texts = null;
        // Stops once the text appears, or else after 40 × 500 ms = 20 s. It still returns the last
        // snapshot, so a failing assert can print what was shown.
        for (int i = 0; i < 40 && (texts == null || !texts.contains(text)); i++) {
            driver.idle(500);
            texts = AppDriver.texts(ar.getWindow().getDecorView());
        }
        return texts;
    }
}
