package de.talnolor.ui.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import de.talnolor.cache.policy.DefaultCachePolicy;
import de.talnolor.location.android.LocationManagerProvider;
import de.talnolor.main.AppDriver;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nearby stations and journeys from the start, for a position set on the host (near
 * Alexanderplatz), which reaches the app through the Play services stand-in: the departures
 * screen's nearby button lists the stand-in's stations around it, nearest first, and one of them
 * becomes the board's station; the drawer's journeys nearby lists the trains under way around it.
 * A position request that ends at once leaves no updates running.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobTest {

    @Test
    public void stationsAndJourneysAroundThePosition() throws Exception {
        AppDriver.position(52.5219, 13.4132);

        AppDriver driver = AppDriver.start();
        driver.drawer("Departures");
        driver.tap("Nearby stations");
        driver.idle(1_000);
        List<String> nearby = driver.texts();
        int alexanderplatz = nearby.indexOf("S+U Alexanderplatz");
        assertTrue(nearby.toString(), alexanderplatz >= 0 && alexanderplatz < nearby.indexOf("U Rosa-Luxemburg-Platz")
                && nearby.indexOf("U Rosa-Luxemburg-Platz") < nearby.indexOf("S+U Jannowitzbrücke"));
        driver.tap("U Rosa-Luxemburg-Platz");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("U Rosa-Luxemburg-Platz", "Search")));

        driver.drawer("Journeys nearby");
        driver.idle(1_000);
        List<String> journeys = driver.texts();
        assertTrue(journeys.toString(), journeys.contains("S5") || journeys.contains("U8"));
    }

    /**
     * The platform's location service (where Play services are missing): a position request that
     * ends before the main thread has come to it leaves no provider's updates running.
     */
    @Test
    public void positionRequestEndedAtOnceLeavesNoUpdatesRunning() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManagerProvider service = LocationManagerProvider.getInstance(context);

        service.addLocationTracker(DefaultCachePolicy.getDefault());
        service.removeLocationTracker(DefaultCachePolicy.getDefault());
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
