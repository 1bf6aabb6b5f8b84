package de.talnolor.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import de.talnolor.fragments.WebPageFragment;
import de.talnolor.main.AppDriver;
import de.talnolor.onboarding.TutorialDialog;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, the settings list every row the app's settings switch on, each with its title,
 * and the rows open what they name: app info, the tutorial, what's new (the stand-in's page,
 * closed by its link), the privacy page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class SettingsRowsTest {

    @Test
    public void eachSettingsRowOpensWhatItNames() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Settings");
        List<String> rows = driver.texts();
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Start screen", "Take me there destinations",
                "Restore default settings", "About", "Tutorial", "What's new", "Privacy", "Usage statistics")));
        driver.png("settings");

        driver.tap("About");
        assertTrue(driver.app().getCurrentFragment() instanceof AppInfoFragment);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Transit App", "Version", "2.3.3 (21)")));
        back(driver);

        driver.tap("Tutorial");
        assertTrue(ShadowDialog.getLatestDialog() instanceof TutorialDialog);
        assertTrue(driver.texts().contains("Plan your trip"));
        driver.tap("Close");
        assertEquals("Settings", driver.activity().getTitle().toString());

        // What's new shows the stand-in's page in a dialog; the page's close link ends it.
        driver.tap("What's new");
        WebView page = AppDriver.first(driver.window(), WebView.class);
        try (Scanner in = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h1>What's new</h1>"));
        }
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "whatsnew://skip");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A harmless slip: "Restore default settings" asks first, and "No" keeps everything.
        driver.tap("Restore default settings");
        assertTrue(driver.texts().contains("Reset all settings?"));
        driver.tap("No");
        assertTrue(driver.app().getCurrentFragment() instanceof SettingsScreen);

        driver.tap("Privacy");
        assertTrue(driver.app().getCurrentFragment() instanceof WebPageFragment);
        assertEquals("Privacy", driver.activity().getTitle().toString());
    }

    private static void back(AppDriver driver) throws Exception {
        driver.activity().onBackPressed();
        driver.idle(500);
    }
}
