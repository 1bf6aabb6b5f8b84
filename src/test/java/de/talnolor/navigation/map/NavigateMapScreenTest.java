package de.talnolor.navigation.map;

import static org.junit.Assert.assertTrue;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;
import de.talnolor.maps.view.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: a connection planned in the trip planner, its details' Navigate button starts
 * the navigation and opens the navigation map (the "default" map), which shows the trip on the
 * map's tiles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NavigateMapScreenTest {

    @Test
    public void navigateButtonOpensTheNavigationMap() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        pick(driver, R.id.input_start, "alexander", "S+U Alexanderplatz");
        pick(driver, R.id.input_target, "ostkreuz", "S Ostkreuz");
        driver.tap("Search");
        driver.idle(3_000);
        driver.tap("S-Bahn Berlin");
        driver.tap("Navigate");
        driver.idle(2_000);
        MapView map = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        assertTrue("no navigation map: " + driver.texts(), driver.app().getCurrentFragment() instanceof NavigateMapScreen && map != null && map.isShown());
        driver.png("navigationmap");
    }

    private static void pick(AppDriver driver, int field, String typed, String location) throws Exception {
        driver.activity().findViewById(field).performClick();
        driver.idle(1_000);
        driver.type(typed);
        driver.tap(location);
    }
}
