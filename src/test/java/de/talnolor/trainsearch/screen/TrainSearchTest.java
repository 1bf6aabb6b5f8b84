package de.talnolor.trainsearch.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
