package de.talnolor.navigation.map;

import static org.junit.Assert.assertTrue;


import de.talnolor.main.AppDriver;
import de.talnolor.maps.view.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: the details page's Navigate on a connection planned in the trip planner opens
 * the navigation map (the "default" map); back on the details page, the navigation banner's text
 * opens it again, showing the trip on the map's tiles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NavigateMapScreenTest {

    @Test
    public void navigationBannerOpensTheNavigationMap() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Navigate");
        assertTrue(driver.app().getCurrentFragment() instanceof NavigateMapScreen);
        driver.activity().onBackPressed();
        driver.idle(1_000);

        driver.tap("3 more stops to S Ostkreuz");
        driver.idle(2_000);
        MapView map = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        assertTrue("no navigation map: " + driver.texts(), driver.app().getCurrentFragment() instanceof NavigateMapScreen && map != null && map.isShown());
        driver.png("navigationmap");
    }
}
