package de.talnolor.trainsearch.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import de.talnolor.main.AppDriver;
import de.talnolor.ui.screens.JourneyDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The train search, opened by the app's link: without a number it asks for one; a train's number
 * finds it on the stand-in timetable server and opens its journey with the stops.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    @Test
    public void findsATrainByItsNumber() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("talnolor://trainsearch")));
        driver.idle(1_000);
        assertTrue(driver.app().getCurrentFragment() instanceof TrainSearchRequestScreen);
        driver.tap("Search");
        assertEquals("Please enter a train number.", ShadowToast.getTextOfLatestToast());

        driver.type("RE1 3905");
        driver.tap("Search");
        driver.idle(2_000);
        assertTrue(driver.app().getCurrentFragment() instanceof JourneyDetailsFragment);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("RE1", "S+U Zoologischer Garten", "S+U Alexanderplatz", "S Ostkreuz")));
    }
}
