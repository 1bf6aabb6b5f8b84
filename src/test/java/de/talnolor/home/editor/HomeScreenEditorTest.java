package de.talnolor.home.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * From the start the home screen shows its shipped modules with content; the editor hides one,
 * shows a hidden one and moves one by its handle, and the home screen follows after "Done". Back
 * with a change asks whether to leave without saving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class HomeScreenEditorTest {

    @Test
    public void editorShowsHidesAndReordersTheHomeModules() throws Exception {
        AppDriver driver = AppDriver.start();
        List<String> home = driver.texts();
        assertTrue(home.toString(), home.containsAll(java.util.Arrays.asList("Where to?", "Departures nearby", "Planned connections",
                "No favourites or recent searches yet.", "Current journey", "You are not on a journey right now.",
                "Trip planner", "Service news", "Trains every 5 minutes on line S1 this weekend", "Single ticket", "Customer service")));
        assertFalse(home.contains("Dashboard"));

        driver.tap("Edit home screen");
        // Nothing changed yet: "Done" leaves without a question.
        driver.tap("Done");
        assertTrue(driver.texts().contains("Edit home screen"));

        // Back with a change asks whether to leave without saving: No stays, Yes leaves unsaved.
        driver.tap("Edit home screen");
        RecyclerView list = AppDriver.first(driver.activity().getWindow().getDecorView(), RecyclerView.class);
        row(list, "Tickets").findViewById(R.id.view_home_module_item_add_remove).performClick();
        driver.activity().onBackPressed();
        driver.idle(500);
        assertTrue(AppDriver.texts(driver.window()).contains("Leave without saving your changes?"));
        driver.tap("No");
        assertTrue(driver.texts().toString(), driver.texts().contains("Done"));
        driver.activity().onBackPressed();
        driver.idle(500);
        driver.tap("Yes");
        assertTrue(driver.texts().toString(), driver.texts().contains("Single ticket"));

        driver.tap("Edit home screen");
        list = AppDriver.first(driver.activity().getWindow().getDecorView(), RecyclerView.class);
        row(list, "Tickets").findViewById(R.id.view_home_module_item_add_remove).performClick();
        row(list, "Dashboard").findViewById(R.id.view_home_module_item_add_remove).performClick();
        drag(list, row(list, "Planned connections").findViewById(R.id.view_home_module_item_handle), row(list, "Favourite connections"));
        driver.idle(500);
        driver.png("home-editor");
        driver.tap("Done");

        List<String> edited = driver.texts();
        assertFalse(edited.toString(), edited.contains("Single ticket"));
        assertTrue(edited.contains("No trip is being navigated. Start navigation from a connection's details."));
        assertTrue(edited.toString(), edited.indexOf("Favourite connections") < edited.indexOf("Planned connections"));
        assertTrue(edited.contains("4 modules hidden"));

        // A shortcut opens the screen that it names.
        driver.tap("Departures");
        assertTrue(driver.texts().toString(), driver.texts().contains("Station"));
    }

    /** A saved module list whose modules are no longer shipped (an earlier version's) gives the shipped home screen. */
    @Test
    public void savedModulesThatAreNoLongerShippedGiveTheShippedHomeScreen() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.haf_preference_home_screen), android.content.Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.haf_preference_home_screen_module_list), "MAP")
                .putString(context.getString(R.string.haf_preference_home_screen_module_state_list), "VISIBLE").commit();
        AppDriver driver = AppDriver.start();
        List<String> home = driver.texts();
        assertTrue(home.toString(), home.containsAll(java.util.Arrays.asList("Where to?", "Departures nearby", "Customer service")));
        assertFalse(home.contains("Dashboard"));
    }

    /** A favourite trip that starts near the user shows its next connection on the home screen. */
    @Test
    public void favouriteTripNearbyShowsItsNextConnection() throws Exception {
        AppDriver.position(52.5219, 13.4132);
        AppDriver driver = AppDriver.start();
        driver.tap("From");
        driver.type("Alexanderplatz");
        driver.tap("S+U Alexanderplatz");
        driver.tap("To");
        driver.type("Ostkreuz");
        driver.tap("S Ostkreuz");
        driver.tap("Search");
        driver.idle(2_000);
        driver.tap("Add connection to favorites");
        driver.drawer("Home");
        List<String> home = driver.texts();
        // The module's first text is the connection's departure time.
        assertTrue(home.toString(), home.get(home.indexOf("Favourite connections") + 1).matches("\\d\\d:\\d\\d.*"));
    }

    /** The row of the module, scrolled into view as the user does. */
    private static View row(RecyclerView list, String title) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = shown(list, title);
            if (row != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View shown(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.view_home_module_item_title) instanceof android.widget.TextView
                    && title.contentEquals(((android.widget.TextView) row.findViewById(R.id.view_home_module_item_title)).getText())) {
                return row;
            }
        }
        return null;
    }

    /** The user's finger: down on the handle, then down the list past the other row's middle, then up. */
    private static void drag(RecyclerView list, View handle, View over) {
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        float to = over.getBottom();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float step = y; step <= to; step += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, step, 0));
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }
}
