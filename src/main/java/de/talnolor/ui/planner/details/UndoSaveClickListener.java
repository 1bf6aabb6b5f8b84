/*
 * Undo action for the erase snackbar of SaveClickListener. It stores the page's connection again
 * with page.storedTime and sets the save quick action back to saved.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.favorites.Favorites;

/**
 * Restores a deleted connection, when the undo snackbar is clicked.
 */
class UndoSaveClickListener implements View.OnClickListener {

    final SaveClickListener owner;

    UndoSaveClickListener(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Favorites.storeConnection(owner.page.connection, owner.page.storedTime);
        owner.page.quickActions.setSaveButtonState(true);
    }
}
