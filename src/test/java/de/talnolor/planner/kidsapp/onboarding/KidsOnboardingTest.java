package de.talnolor.planner.kidsapp.onboarding;

import static org.junit.Assert.assertTrue;

import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.main.AppDriver;
import de.talnolor.planner.request.waehlscheibe.DialEditFragment;
import de.talnolor.planner.request.waehlscheibe.DialRequestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start the drawer's kids' mode runs the onboarding (location page, "Done" once location
 * is allowed), which ends on the start screen; the kids' trips then show the dial request around
 * the current position, and its edit action opens the dial editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KidsOnboardingTest {

    @Test
    public void onboardingLeadsToTheDialRequest() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Kids' mode");
        assertTrue(driver.app().getCurrentFragment() instanceof OnboardingFragment);
        assertTrue(driver.texts().toString(), driver.texts().contains("Where are you?"));
        assertTrue(driver.activity().getTitle().toString(), "Kids' mode".contentEquals(driver.activity().getTitle()));

        driver.tap("Done");
        assertTrue(driver.app().getCurrentFragment() instanceof HomeScreenFragment);

        driver.drawer("Kids' trips");
        assertTrue(driver.app().getCurrentFragment() instanceof DialRequestFragment);
        assertTrue(driver.texts().contains("Current position"));
        driver.png("kids-dial");

        driver.tap("Edit favorites");
        assertTrue(driver.app().getCurrentFragment() instanceof DialEditFragment);
    }
}
