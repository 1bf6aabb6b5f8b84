/*
 * Handles the favorite click on a stop row. It flips the stored favorite state, posts a toast
 * saying whether the stop was added or removed, and sets the icon to the negation of the state
 * read before the toggle, not to a fresh read from the store.
 */
package de.talnolor.ui.viewmodel;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.utils.ContextUtils;

class StopFavoriteClickListener implements View.OnClickListener {

    final StopItemViewModel viewModel;
    final FavoriteAndDistanceView favoriteView;

    StopFavoriteClickListener(StopItemViewModel viewModel, FavoriteAndDistanceView view) {
        this.viewModel = viewModel;
        this.favoriteView = view;
    }

    @Override
    public void onClick(View view) {

        final boolean wasFavorite = Favorites.isStationFavorite(viewModel.location);
        Favorites.setStationFavorite(viewModel.location, !wasFavorite);

        final String toastMessage = wasFavorite ? viewModel.context.getString(R.string.haf_toast_favorite_removed) :
                viewModel.context.getString(R.string.haf_toast_favorite_added);

        // The toast is posted to the main thread through a FavoriteToastRunnable.
        ContextUtils.runOnMainThread(new FavoriteToastRunnable(this, toastMessage));

        // now we replace the favorite view with the appropriate resource icon
        favoriteView.setFavorite(!wasFavorite);
    }
}
