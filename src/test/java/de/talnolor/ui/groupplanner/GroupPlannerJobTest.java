package de.talnolor.ui.groupplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;
import de.talnolor.ui.planner.details.ConnectionOverviewScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The group planner: the trip planner's overview shows the connection groups of
 * haf_connection_group_config.json, "All connections" open at once and "Without changes" opened by
 * a tap, each with the connections the stand-in computes for its request variant; a group's
 * connection opens its details, and a group without connections says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class GroupPlannerJobTest {

    @Test
    public void showsGroupsOpensOneAndItsConnection() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "friedrich", "S+U Friedrichstraße");
        driver.pick(R.id.input_target, "alexander", "S+U Alexanderplatz");
        search(driver);
        int all = changes(driver.texts(), null);
        assertTrue(driver.texts().toString(), all > 0 && driver.texts().contains("Without changes"));
        driver.tap("Without changes");
        driver.idle(3_000);
        driver.png("group-planner");
        assertTrue(changes(driver.texts(), "Changes: 0") > all);
        // Closed again, the first group shows its name alone: the times left are the second group's.
        driver.tap("All connections");
        driver.idle(1_000);
        assertEquals(all, changes(driver.texts(), "Changes: 0"));
        driver.tap(driver.texts().stream().filter(t -> t.matches("\\d\\d:\\d\\d\\+\\d+")).findFirst().get());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("3 min, 1 stop", "Share")));

        driver.activity().onBackPressed();
        driver.idle(1_000);
        driver.activity().onBackPressed();
        driver.idle(1_000);
        driver.pick(R.id.input_target, "gesund", "S+U Gesundbrunnen");
        search(driver);
        driver.tap("Without changes");
        driver.idle(3_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("No connection fits this search."));
    }

    private static void search(AppDriver driver) throws Exception {
        driver.tap("Search");
        driver.idle(3_000);
        assertTrue(driver.app().getCurrentFragment() instanceof ConnectionOverviewScreen);
    }

    /** The rows shown whose changes read so (any number when null). */
    private static int changes(List<String> texts, String text) {
        int rows = 0;
        for (String t : texts) {
            rows += t.matches("Changes: \\d+") && (text == null || t.equals(text)) ? 1 : 0;
        }
        return rows;
    }
}
