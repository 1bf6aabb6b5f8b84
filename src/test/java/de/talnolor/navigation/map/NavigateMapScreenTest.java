package de.talnolor.navigation.map;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.talnolor.app.ActivityHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.main.AppDriver;
import de.talnolor.maps.view.MapView;
import de.talnolor.navigation.NavigationBinder;
import de.talnolor.navigation.NavigationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: while a planned connection is navigated, the navigation banner's text opens the
 * navigation map (the "default" map), which shows the trip on the map's tiles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NavigateMapScreenTest {

    @Test
    public void navigationBannerOpensTheNavigationMap() throws Exception {
        AppDriver driver = AppDriver.start();
        ConnectionRequest[] request = new ConnectionRequest[1];
        Connection2 connection = driver.plan("Alexanderplatz", "Ostkreuz", request);
        NavigationBinder binder = (NavigationBinder) AppDriver.runService(new Intent(driver.activity(), NavigationService.class)).onBind(null);
        binder.getNavigationManager().setRoute(connection, request[0], (ActivityHost) driver.activity());
        driver.idle(2_000);

        driver.tap("3 more stops to S Ostkreuz");
        driver.idle(2_000);
        MapView map = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        assertTrue("no navigation map: " + driver.texts(), driver.app().getCurrentFragment() instanceof NavigateMapScreen && map != null && map.isShown());
        driver.png("navigationmap");
    }
}
