/*
 * Handles a tap on a history row's favorite button: it lets the row's onFavoriteClick apply the
 * change, then sets the button to the item's resulting marked state.
 */
package de.talnolor.ui.history.view;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener
{
    final HistoryItemView owner;

    FavoriteClickListener (HistoryItemView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick (View v)
    {
        owner.onFavoriteClick(owner.favoriteButton.getFavoriteButton());
        if (owner.favoriteButton != null)
        {
            owner.favoriteButton.setFavorite(owner.historyItem.isMarked());
        }
    }
}
