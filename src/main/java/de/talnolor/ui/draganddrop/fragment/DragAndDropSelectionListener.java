/*
 * Turns adapter selections into navigator calls. History and "Take me there" items show their
 * locations, while the current position is shown only when the fine-location permission is
 * granted. Each callback does nothing when the fragment has no navigator.
 */
package de.talnolor.ui.draganddrop.fragment;

import de.talnolor.data.Location2;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.location.TakeMeThereItem;

/**
 * {@link de.talnolor.ui.draganddrop.adapter.DragAndDropListener} to respond to user interaction with the
 * {@link DragAndDropFragment}.
 */
class DragAndDropSelectionListener implements de.talnolor.ui.draganddrop.adapter.DragAndDropListener {

    final DragAndDropFragment fragment;

    DragAndDropSelectionListener(DragAndDropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHistorySelected(PlaceFavorite result) {
        if (fragment.navigator != null) {
            // A history item is shown through its place, the same value HistoryViewHolder stores
            // as the drag tag.
            fragment.navigator.showLocation(result.getPlace());
        }
    }

    @Override
    public void onLocationSelected(Location2 location) {
        if (fragment.navigator != null) {
            // The permission is checked at click time; without it no location is sent, and the
            // user gets a snackbar whose action opens the app settings.
            if (fragment.permissionHelper.isGranted()) {
                fragment.navigator.showLocation(location);

            } else {
                //permission not granted, show a snackbar
                fragment.showPermissionSnackbar();
            }
        }
    }

    @Override
    public void onTakeMeThereSelected(TakeMeThereItem result) {
        if (fragment.navigator != null) {
            fragment.navigator.showLocation(result.getLocation());
        }
    }
}
