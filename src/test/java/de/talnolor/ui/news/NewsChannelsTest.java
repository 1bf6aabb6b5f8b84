package de.talnolor.ui.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start the news list the stand-in's channels; a channel lists its items, and an item's
 * page shows that item's own text, in each of two channels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class NewsChannelsTest {

    @Test
    public void itemsOfTwoChannelsShowTheirOwnText() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("News");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Service news", "Construction works")));
        driver.png("news");

        driver.tap("Service news");
        assertTrue(driver.texts().contains("Night buses on public holidays"));
        driver.tap("New lifts at Market Square");
        assertTrue(text(driver), text(driver).contains("can now be reached step-free"));
        back(driver);
        back(driver);

        driver.tap("Construction works");
        assertTrue(driver.texts().toString(), driver.texts().contains("Line S2: replacement buses between North Park and Airport"));
        driver.tap("Platform 3 at Central Station closed");
        assertTrue(text(driver), text(driver).contains("Trains to the Harbour leave from platform 4"));
    }

    /** The item's text, which its page shows in a web view. */
    private static String text(AppDriver driver) {
        return String.valueOf(shadowOf(AppDriver.first(driver.window(), WebView.class)).getLastLoadDataWithBaseURL().data);
    }

    private static void back(AppDriver driver) throws Exception {
        driver.activity().onBackPressed();
        driver.idle(1_000);
    }
}
