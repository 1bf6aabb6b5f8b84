package de.talnolor.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnolor.main.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * With usage statistics on (the shipped default), the configured trackers report the screens a
 * user opens under the mapping's names; switched off in the settings, they report no more.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void screensAreTrackedUntilTheUserSwitchesStatisticsOff() throws Exception {
        AppDriver driver = AppDriver.start();
        assertTrue(logged().toString(), logged().contains("SESSION START: session-start"));

        driver.drawer("Settings");
        assertTrue(logged().toString(), logged().contains("SCREEN: settings-main"));
        assertTrue(logged().toString(), logged().contains("EVENT: menu-item-pressed"));
        driver.drawer("Home");
        assertTrue(logged().toString(), logged().contains("SCREEN: homescreen-main"));

        driver.drawer("Settings");
        driver.tap("Usage statistics");
        driver.tap("No");
        assertTrue(driver.texts().contains("Usage statistics are off"));
        ShadowLog.clear();
        driver.drawer("Home");
        assertFalse(logged().toString(), logged().contains("SCREEN: homescreen-main"));
    }

    /** The first line of each entry that the logging tracker wrote. */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TRACKING")) {
            lines.add(item.msg.split("\n")[0]);
        }
        return lines;
    }
}
