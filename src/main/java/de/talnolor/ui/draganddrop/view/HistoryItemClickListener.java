/*
 * Forwards clicks on a history row's favorite button to that row's toggleFavorite, passing the
 * row's own button.
 */
package de.talnolor.ui.draganddrop.view;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
    final private DragAndDropHistoryItemView owner;

    HistoryItemClickListener(DragAndDropHistoryItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleFavorite(owner.favoriteButton);
    }
}
