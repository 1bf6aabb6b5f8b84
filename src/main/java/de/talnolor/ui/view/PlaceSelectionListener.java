package de.talnolor.ui.view;

import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;

/**
 * An interface for listening to the selection and clearing of a place.
 */
public interface PlaceSelectionListener {
    /**
     * The location may be null in both callbacks.
     */
    void onPlaceSelected(@Nullable TakeMeThereItem location);

    void onPlaceCleared(@Nullable TakeMeThereItem location);
}
