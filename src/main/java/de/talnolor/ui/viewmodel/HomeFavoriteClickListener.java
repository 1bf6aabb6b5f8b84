/*
 * Handles the favorite click on a home row. The optional home listener is refreshed first, then
 * the location's favorite state in the store is flipped, and the icon is set from a fresh read of
 * the store.
 */
package de.talnolor.ui.viewmodel;

import android.view.View;

import de.talnolor.data.favorites.Favorites;
import de.talnolor.ui.view.FavoriteAndDistanceView;

class HomeFavoriteClickListener implements View.OnClickListener {

    final HomeFavoriteViewModel viewModel;
    final FavoriteAndDistanceView favoriteView;

    HomeFavoriteClickListener(HomeFavoriteViewModel viewModel, FavoriteAndDistanceView view) {
        this.viewModel = viewModel;
        this.favoriteView = view;
    }

    @Override
    public void onClick(View view) {
        // Without a home listener, the toggle still happens.
        if (viewModel.homeListener != null) {
            viewModel.homeListener.refresh();
        }
        boolean wasFavorite = Favorites.isStationFavorite(viewModel.location);
        Favorites.setStationFavorite(viewModel.location, !wasFavorite);

        // now we replace the favorite view with the appropriate resource icon
        favoriteView.setFavorite(Favorites.isStationFavorite(viewModel.location));
    }
}
