package de.talnolor.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.AppDriver;

import java.util.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen opened from another is pushed above it and shown: from the start, Settings and then
 * its app info row show the app info, with the settings below it on their stack.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppInfoTest {

    @Test
    public void appInfoOpensAboveTheSettings() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Settings");
        TalnolorFragment settings = driver.app().getCurrentFragment();
        assertTrue("current screen: " + settings, settings instanceof SettingsScreen);

        // The row is found by its id: the settings layout gives it no label yet.
        driver.activity().findViewById(R.id.button_settings_about).performClick();
        driver.idle(1_000);

        assertTrue("current screen: " + driver.app().getCurrentFragment(),
                driver.app().getCurrentFragment() instanceof AppInfoFragment);
        Stack<TalnolorFragment> stack = driver.app().getStack("settings");
        assertEquals(2, stack.size());
        assertEquals(settings, stack.get(0));
    }
}
