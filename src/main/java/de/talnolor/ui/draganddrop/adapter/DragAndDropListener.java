package de.talnolor.ui.draganddrop.adapter;

import de.talnolor.data.Location2;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.location.TakeMeThereItem;

/**
 * Callback for interaction in the {@link de.talnolor.ui.draganddrop.fragment.DragAndDropFragment}.
 */
public interface DragAndDropListener {

    /**
     * Triggered when a {@link TakeMeThereItem} has been selected.
     */
    void onTakeMeThereSelected(TakeMeThereItem item);

    /**
     * Triggered when a {@link PlaceFavorite} from the users history has been selected.
     */
    void onHistorySelected(PlaceFavorite historyItem);

    /**
     * Triggered when the current position has been selected.
     */
    void onLocationSelected(Location2 location);
}
