package de.talnolor.trainsearch.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import de.talnolor.main.AppDriver;
import de.talnolor.ui.screens.JourneyDetailsFragment;
import de.talnolor.ui.screens.MyTrainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The train search, opened from the drawer: without a number it asks for one; a train's number
 * finds it on the stand-in timetable server and opens its journey with the stops, which can be
 * taken as "my train".
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    @Test
    public void findsATrainByItsNumberAndTakesItAsMyTrain() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Train search");
        assertTrue(driver.app().getCurrentFragment() instanceof TrainSearchRequestScreen);
        driver.tap("Search");
        assertEquals("Please enter a train number.", ShadowToast.getTextOfLatestToast());

        driver.type("S5 5004");
        driver.tap("Search");
        driver.idle(2_000);
        assertTrue(driver.app().getCurrentFragment() instanceof JourneyDetailsFragment);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("S5", "S Ostkreuz", "S+U Alexanderplatz", "S+U Zoologischer Garten")));

        driver.tap("Take as my train");
        assertTrue(driver.app().getCurrentFragment() instanceof MyTrainFragment);
        assertEquals("my_train", driver.app().getCurrentStackName());
        assertTrue(driver.texts().contains("S+U Friedrichstraße"));
    }

    /**
     * Without a network the search fails at once, and its error may reach the main thread before
     * loadRequest, which runs on the search button's thread, has returned. Holding the screen's
     * lock (setProgress is synchronized) lets that error through first: it shows, and no spinner
     * covers it.
     */
    @Test
    public void aSearchThatFailsAtOnceShowsItsError() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Train search");
        TrainSearchRequestScreen requestScreen = (TrainSearchRequestScreen) driver.app().getCurrentFragment();
        driver.type("S5 5004");
        shadowOf(driver.activity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // What SearchCallback.onComplete does on the search button's thread; the screen is shown
        // once loadRequest has given it its request.
        TrainSearchOverviewScreen overview = new TrainSearchOverviewScreen(driver.app(), requestScreen);
        Thread search = new Thread(() -> overview.loadRequest(requestScreen.getRequest(), false));
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (overview) {
            search.start();
            for (long end = System.currentTimeMillis() + 2_000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
        }
        search.join();
        driver.app().getFragmentStackManager().pushFragmentAt(overview, requestScreen, 7);
        driver.idle(1_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("No internet connection."));
    }
}
