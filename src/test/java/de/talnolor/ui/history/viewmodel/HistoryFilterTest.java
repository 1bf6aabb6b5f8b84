/*
 * Checks the history list's product filter through the list view model and its items mapper, over
 * a history backed by an in-memory store. The first test sets several filters on one model and
 * maps the same history after each, so each apply uses the filter set last. The second sets the
 * filter before anyone observes the items, then observes and runs the main looper to get them.
 */
package de.talnolor.ui.history.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.FavoriteStore;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.history.viewmodel.HistoryEntryItem;
import de.talnolor.data.history.viewmodel.HistoryViewModel;
import de.talnolor.data.history.viewmodel.TitleResItem;

/**
 * The history list's product filter: a place stays only when its product bits share a bit with the
 * filter, a place with -1 never stays, and a list filtered to nothing shows the empty message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryFilterTest {

    @Test
    public void filterKeepsPlacesSharingABitAndShowsEmptyMessageOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2.init(context);

        PlaceFavorite bus = place("Bus stop", 6);
        List<HistoryEntry> stored = new ArrayList<>();
        stored.add(bus);
        stored.add(place("Ferry pier", 5));
        stored.add(place("Anywhere", -1));
        EntryList history = new EntryList(new ListStore(stored), null, null);

        HistoryListViewModel model = new HistoryListViewModelBuilder(history).setEmptyMessage(42).build();
        HistoryItemsMapper mapper = new HistoryItemsMapper(model);

        // Filter 2 (binary 010) shares a bit with the bus stop's 6 (110) but not with the pier's 5
        // (101). The -1 place is dropped even though -1 & 2 is nonzero, so exactly one row
        // remains.
        model.setFilter(2);
        List<HistoryViewModel> rows = mapper.apply(history);
        assertEquals(1, rows.size());
        assertSame(bus, ((HistoryEntryItem) rows.get(0)).getEntry());

        // Filter 8 shares no bit with 6 or 5, and -1 is dropped as before. The empty list then
        // becomes a single title row carrying the 42 given to the builder.
        model.setFilter(8);
        rows = mapper.apply(history);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0) instanceof TitleResItem);
        assertEquals(42, ((TitleResItem) rows.get(0)).getTitleRes());

        // With filter 0 all three places come back, so zero lets every entry through.
        model.setFilter(0);
        assertEquals(3, mapper.apply(history).size());
    }

    @Test
    public void filterSetBeforeTheListArrivesStillShowsTheEntries() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        PlaceFavorite bus = place("Bus stop", 6);
        List<HistoryEntry> stored = new ArrayList<>();
        stored.add(bus);
        HistoryListViewModel model = new HistoryListViewModelBuilder(new EntryList(new ListStore(stored), null, null)).build();

        model.setFilter(2);
        // The no-op observer makes the items live data active so it produces a value. Idling the
        // main looper runs the work posted to it before getValue is read.
        model.getItems().observeForever(rows -> { });
        shadowOf(Looper.getMainLooper()).idle();
        List<HistoryViewModel> rows = model.getItems().getValue();
        assertTrue(String.valueOf(rows), rows.stream().anyMatch(row -> row instanceof HistoryEntryItem && ((HistoryEntryItem) row).getEntry() == bus));
    }

    private static PlaceFavorite place(String name, int products) {
        Location2 location = new Location2(name, 52500000, 13400000);
        // The product bits are stored in the location through setDistance.
        location.setDistance(products);
        return new PlaceFavorite(location);
    }

    /** Keeps the entries in memory, in the given order. */
    private static class ListStore implements FavoriteStore {
        private final List<HistoryEntry> items;

        ListStore(List<HistoryEntry> items) {
            this.items = items;
        }

        @Override
        public HistoryEntry getItem(String key) {
            for (HistoryEntry entry : items) {
                if (entry.getKey().equals(key)) {
                    return entry;
                }
            }
            // Gives null when no entry has the key; removeItem then passes that null to remove.
            return null;
        }

        @Override
        public void saveItem(HistoryEntry entry) {
            items.add(entry);
        }

        @Override
        public boolean hasChangedSince(long timestamp) {
            return false;
        }

        @Override
        public List<HistoryEntry> getItems() {
            // Returns a copy, so a caller's list does not change when saveItem or removeItem later
            // changes the backing list.
            return new ArrayList<>(items);
        }

        @Override
        public void removeItem(String key) {
            items.remove(getItem(key));
        }
    }
}
