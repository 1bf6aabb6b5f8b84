/*
 * Wraps one stored history or favorite entry as a list row. The constructor picks the view type
 * once, from the entry's runtime class. The row id comes from the entry key. The sameness check
 * also compares the marked flag.
 */
package de.talnolor.data.history.viewmodel;

import android.support.annotation.NonNull;

import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.ExtendedConnectionItem;
import de.talnolor.data.favorites.ExtendedRequestItem;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.favorites.RequestItem;
import de.talnolor.data.favorites.StoredConnection;

public class HistoryEntryItem extends HistoryViewModel {

    @NonNull
    protected final HistoryEntry entry;

    public HistoryEntryItem(@NonNull HistoryEntry entry) {
        super(viewTypeFor(entry));
        this.entry = entry;
    }

    @NonNull
    public HistoryEntry getEntry() {
        return entry;
    }

    /**
     * Widens the key's hashCode to long, so two different keys whose hashes collide get the same
     * id.
     */
    @Override
    public long getId() {
        return entry.getKey().hashCode();
    }

    /**
     * super.isSameItem runs first and short-circuits, so the cast only runs once the view types
     * and ids already match. A change in the marked flag makes the rows differ. Any
     * RelationFavorite entry never counts as the same item.
     */
    @Override
    public boolean isSameItem(@NonNull HistoryViewModel other) {
        return super.isSameItem(other) && ((HistoryEntryItem) other).entry.isMarked() == entry.isMarked() &&
                !(entry instanceof RelationFavorite);
    }

    /**
     * The checks run in order and the first match wins. If one entry class extends another, its
     * check must come before its parent's. An unmatched class throws IllegalArgumentException,
     * which escapes the constructor.
     */
    private static int viewTypeFor(@NonNull HistoryEntry entry) {
        if (entry instanceof PlaceFavorite) {
            return TYPE_FAVORITE_PLACE;
        } else if (entry instanceof StoredConnection) {
            return TYPE_FAVORITE_CONNECTION;
        } else if (entry instanceof ExtendedConnectionItem) {
            return TYPE_FAVORITE_CONNECTION_EXTENDED;
        } else if (entry instanceof ConnectionItem) {
            return TYPE_HISTORY_CONNECTION;
        } else if (entry instanceof ExtendedRequestItem) {
            return TYPE_HISTORY_REQUEST_EXTENDED;
        } else if (entry instanceof RequestItem) {
            return TYPE_HISTORY_REQUEST;
        } else {
            throw new IllegalArgumentException("No HistoryViewModel found for the given type: " + entry.getClass().getName());
        }
    }

}
