package de.talnolor.planner.kidsapp.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.main.AppDriver;
import de.talnolor.planner.navigate.NavigateFragment;
import de.talnolor.planner.kidsapp.avatar.AvatarSelectionFragment;
import de.talnolor.planner.overview.OverviewFragment;
import de.talnolor.planner.request.waehlscheibe.DialEditFragment;
import de.talnolor.planner.request.waehlscheibe.DialRequestFragment;
import de.talnolor.ui.planner.details.OptionsEditDialog;
import de.talnolor.ui.takemethere.edit.KidsAppItemEditScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start the drawer's kids' mode runs the onboarding (location page, "Done" once location
 * is allowed), which ends on the start screen; the kids' trips then show the dial request around
 * the current position. Its edit action adds a destination to the dial (Save stays off without a
 * name and place) and changes the avatar; tapping the destination on the dial searches the trips
 * there from the current position, and a trip's details start its navigation. The kids' trip
 * options open from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KidsOnboardingTest {

    @Test
    public void onboardingLeadsToTheDialRequest() throws Exception {
        AppDriver.position(52.5219, 13.4132);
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
        driver.tap("Add a destination");
        // A harmless slip: a destination without a name and place can't be saved.
        assertTrue(driver.app().getCurrentFragment() instanceof KidsAppItemEditScreen);
        assertFalse("Save is offered for an empty destination", driver.enabled("Save"));
        driver.type("School");
        driver.tap("Choose a place");
        driver.type("Friedrich");
        driver.tap("S+U Friedrichstraße");
        driver.tap("Save");
        assertTrue(driver.app().getCurrentFragment() instanceof DialEditFragment);
        assertTrue(driver.texts().toString(), driver.texts().contains("School"));

        // The avatar: the centre of the dial opens its editor, which picks one from the list.
        driver.tap("Change avatar");
        driver.tap("Edit avatar");
        driver.tap("Choose avatar");
        assertTrue(driver.app().getCurrentFragment() instanceof AvatarSelectionFragment);
        RecyclerView avatars = AppDriver.first(driver.activity().getWindow().getDecorView(), RecyclerView.class);
        avatars.getChildAt(1).performClick();
        driver.tap("Use this avatar");
        driver.tap("Save avatar");
        assertTrue(driver.app().getCurrentFragment() instanceof DialEditFragment);

        driver.activity().onBackPressed();
        driver.idle(1_000);
        // At the school's stop the dial's centre shows the school; walking on brings the current
        // position back to the centre.
        at(52.520268, 13.387159);
        driver.controller.pause().resume();
        driver.idle(1_000);
        assertFalse(driver.texts().toString(), driver.texts().contains("Current position"));
        at(52.5219, 13.4132);
        driver.controller.pause().resume();
        driver.idle(1_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("Current position"));
        driver.tap("School");
        driver.idle(2_000);
        assertTrue(driver.app().getCurrentFragment() instanceof OverviewFragment);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Take S+U Alexanderplatz", "S+U Friedrichstraße", "Earlier", "Later")));
        driver.png("kids-trips");
        // A trip's details start its navigation, page by page.
        driver.tap("Take S+U Alexanderplatz");
        driver.activity().findViewById(de.talnolor.android.sbahnberlin.R.id.fab_start_navigation).performClick();
        driver.idle(1_000);
        assertTrue(driver.app().getCurrentFragment() instanceof NavigateFragment);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("Your ride", "Walk to the stop")));

        driver.drawer("Kids' trip options");
        assertTrue(driver.app().getCurrentFragment() instanceof OptionsEditDialog);
        assertTrue(driver.texts().toString(), driver.texts().contains("Means of transport"));
    }

    /** A position fix of 10 m accuracy, as the platform's location manager hands it. */
    private static void at(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }
}
