package de.talnolor.ui.takemethere.edit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * From the start: the settings' take-me-there row lists the destinations; a user adds one with a
 * name, a place picked in the location search and an icon (Save stays off while one is missing),
 * and then edits it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class TakeMeThereEditTest {

    @Test
    public void addsADestinationWithNameAndPlaceAndEditsIt() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Settings");
        driver.tap("Take me there destinations");
        driver.tap("Add a destination");

        // Without name, place and image there is nothing to save: the fields ask for them.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Name of the destination", "Choose a place")));
        assertFalse("Save is offered for an empty destination", save(driver).isEnabled());

        EditText name = AppDriver.first(driver.activity().getWindow().getDecorView(), EditText.class);
        name.setText("Office");
        pickPlace(driver, "Alexander", "S+U Alexanderplatz");
        assertFalse("Save is offered for a destination without an image", save(driver).isEnabled());
        driver.tap("Add image");
        driver.tap("Choose icon");
        driver.tap("Work");
        driver.tap("Save");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Office", "S+U Alexanderplatz")));

        // Editing: another name and place replace the destination.
        driver.tap("Office");
        name = AppDriver.first(driver.activity().getWindow().getDecorView(), EditText.class);
        name.setText("Gym");
        driver.tap("S+U Alexanderplatz");
        pickPlaceFromSearch(driver, "Friedrich", "S+U Friedrichstraße");
        driver.tap("Save");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Gym", "S+U Friedrichstraße")));
        assertFalse(driver.texts().toString(), driver.texts().contains("Office"));
        driver.png("takemethere");

        // In the trip planner the destination sits in its row under the search; a tap plans from
        // the current position to it.
        AppDriver.position(52.5235, 13.4100);
        driver.drawer("Trip planner");
        View destination = tmtItem(driver, "S+U Friedrichstraße");
        assertTrue("the destination can't be seen in the trip planner", destination != null && destination.getHeight() > 0 && destination.getWidth() < destination.getRootView().getWidth() / 2);
        driver.png("takemethere_planner");
        destination.performClick();
        driver.idle(3_000);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Destination", "S+U Friedrichstraße", "All connections")));
        // The overview lists connections that end there.
        assertTrue(driver.texts().toString(), java.util.Collections.frequency(driver.texts(), "S+U Friedrichstraße") > 1);
    }

    private static View tmtItem(AppDriver driver, String name) {
        ViewGroup row = driver.activity().findViewById(de.talnolor.android.sbahnberlin.R.id.list_take_me_there);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            if (AppDriver.texts(row.getChildAt(i)).contains(name)) {
                return row.getChildAt(i);
            }
        }
        return null;
    }

    private static Button save(AppDriver driver) {
        Button save = button(driver.activity().getWindow().getDecorView(), "Save");
        assertTrue("no Save button", save != null && save.isShown());
        return save;
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the location search from the empty place field and picks the place found for the typed text. */
    private static void pickPlace(AppDriver driver, String typed, String place) throws Exception {
        driver.tap("Choose a place");
        pickPlaceFromSearch(driver, typed, place);
    }

    private static void pickPlaceFromSearch(AppDriver driver, String typed, String place) throws Exception {
        EditText search = AppDriver.first(driver.activity().getWindow().getDecorView(), EditText.class);
        search.setText(typed);
        driver.idle(2_000);
        driver.tap(place);
    }
}
