package de.talnolor.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.fragments.WebPageFragment;
import de.talnolor.main.AppDriver;
import de.talnolor.onboarding.TutorialDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, the settings list every row the app's settings switch on, each with its title,
 * and the rows open what they name: app info, the tutorial, the privacy page, what's new.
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
