/*
 * Toggles the history entry's place in the Favorites store on click. It then sets the row's icon
 * from a fresh read of the store, so the icon shows the stored state rather than only the intended
 * toggle.
 */
package de.talnolor.ui.viewmodel;

import android.view.View;

import de.talnolor.data.favorites.Favorites;
import de.talnolor.ui.view.FavoriteAndDistanceView;

class HistoryFavoriteClickListener implements View.OnClickListener{

    final HistoryItemViewModel viewModel;
    final FavoriteAndDistanceView favoriteView;

    HistoryFavoriteClickListener(HistoryItemViewModel viewModel, FavoriteAndDistanceView view) {
        this.viewModel = viewModel;
        this.favoriteView = view;
    }

    @Override
    public void onClick(View view) {
        Favorites.setStationFavorite(viewModel.favorite.getPlace(), !Favorites.isStationFavorite(viewModel.favorite.getPlace()));
        favoriteView.setFavorite(Favorites.isStationFavorite(viewModel.favorite.getPlace()));
    }
}
