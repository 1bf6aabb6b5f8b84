/*
 * Drives the app through AppDriver as a user would, planning two trips on the home screen and then
 * working on the history screen. Rows are found by walking the activity's view tree for
 * ConnectionRequestHistoryItemView instances and matching their from or to text. Popup menus open
 * in a window of their own, so they are reached through Robolectric's window manager shadow.
 * Favourite state is checked both on screen and through Favorites.isFavorite on the row's request.
 */
package de.talnolor.ui.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.main.AppDriver;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Two trips planned from the start are in the history; the user marks one as a favourite and
 * deletes it (a delete asks first; "No" keeps it), and plans the other again from the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class HistoryFavoritesTest {

    @Test
    public void plannedTripsAreInTheHistoryAndFavouritesAreMarkedAndDeleted() throws Exception {
        AppDriver driver = AppDriver.start();
        // Two trips planned from the home screen: Alexanderplatz to Ostkreuz, then to Zoologischer Garten.
        driver.tap("From");
        driver.type("Alexanderplatz");
        driver.tap("S+U Alexanderplatz");
        driver.tap("To");
        driver.type("Ostkreuz");
        driver.tap("S Ostkreuz");
        driver.tap("Search");
        assertTrue(driver.texts().toString(), driver.texts().toString().contains("connections"));
        driver.activity().onBackPressed();
        driver.idle(1_000);
        // The first trip's target is tapped so that it is replaced by Zoologischer Garten, which
        // gives the second trip the same start as the first.
        driver.tap("S Ostkreuz");
        driver.type("Zoologischer Garten");
        driver.tap("S+U Zoologischer Garten");
        driver.tap("Search");

        driver.drawer("History and favourites");
        assertTrue(driver.texts().toString(), driver.texts().contains("S+U Alexanderplatz"));
        assertTrue(driver.texts().toString(), driver.texts().contains("S Ostkreuz"));
        assertTrue(driver.texts().toString(), driver.texts().contains("S+U Zoologischer Garten"));

        // Each step calls row again instead of reusing zoo, so it always acts on the view that is
        // shown at that moment.
        View zoo = row(driver, "S+U Zoologischer Garten");
        zoo.findViewById(R.id.button_favorite).performClick();
        driver.idle(1_000);
        assertTrue(Favorites.isFavorite(((ConnectionRequestHistoryItemView) row(driver, "S+U Zoologischer Garten")).getHistoryItem().getRequest(), false));
        driver.png("history");

        // Delete the favourite from its long-press menu; the delete asks first, and "No" keeps it.
        ConnectionRequest favourite = ((ConnectionRequestHistoryItemView) row(driver, "S+U Zoologischer Garten")).getHistoryItem().getRequest();
        // The request was read just above, before the delete, because afterwards no row is left to
        // read it from, and the last check still needs it.
        row(driver, "S+U Zoologischer Garten").performLongClick();
        popupItem(driver, "Delete history item");
        driver.idle(500);
        // Answering "No" first proves that the confirmation really guards the delete: the row must
        // still be listed afterwards.
        driver.tap("No");
        assertTrue(driver.texts().contains("S+U Zoologischer Garten"));
        row(driver, "S+U Zoologischer Garten").performLongClick();
        popupItem(driver, "Delete history item");
        driver.idle(500);
        // "Yes" deletes the row, and the checks below expect the favourite mark to go with it
        // while the Ostkreuz row stays.
        driver.tap("Yes");
        driver.idle(1_000);
        assertFalse(driver.texts().toString(), driver.texts().contains("S+U Zoologischer Garten"));
        assertTrue(driver.texts().contains("S Ostkreuz"));
        assertFalse(Favorites.isFavorite(favourite, false));

        // Plan again from the history.
        row(driver, "S Ostkreuz").performClick();
        // Tapping a row starts a new search, so the wait gives the results time to arrive before
        // the connections text is checked.
        driver.idle(3_000);
        assertTrue(driver.texts().toString(), driver.texts().toString().contains("connections"));
    }

    /** Taps the item of the popup menu shown, which shows in a window of its own. */
    private static void popupItem(AppDriver driver, String title) {
        WindowManager windows = (WindowManager) driver.activity().getSystemService(Context.WINDOW_SERVICE);
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The window added last is taken to be the popup, so a popup must have been opened just
        // before this call.
        ListView list = AppDriver.first(roots.get(roots.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getTitle returns a CharSequence, so it is turned into a String before equals
            // compares it with the title.
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                // The item view comes straight from the adapter, so the click works even when the
                // list has not laid out its children.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("the menu shows no " + title);
    }

    /** The history row showing the given stop. */
    private static View row(AppDriver driver, String stop) {
        ConnectionRequestHistoryItemView found = null;
        java.util.List<View> rows = new java.util.ArrayList<>();
        // The search starts at the decor view, which covers every row in the activity's window.
        collect(driver.activity().getWindow().getDecorView(), rows);
        for (View row : rows) {
            // Because && binds tighter than ||, each half of the test checks isShown on its own,
            // so a row that is not on screen never matches.
            if (row.isShown() && ((android.widget.TextView) row.findViewById(R.id.text_history_item_from)).getText().toString().equals(stop)
                    || row.isShown() && ((android.widget.TextView) row.findViewById(R.id.text_history_item_to)).getText().toString().equals(stop)) {
                return row;
            }
        }
        throw new AssertionError("no history row with " + stop);
    }

    private static void collect(View view, java.util.List<View> rows) {
        // The walk stops at a history row and does not look inside it, because only the row itself
        // is needed.
        if (view instanceof ConnectionRequestHistoryItemView) {
            rows.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), rows);
            }
        }
    }
}
