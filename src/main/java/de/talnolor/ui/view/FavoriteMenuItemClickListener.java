/*
 * Applies a chosen entry of the favorite popup menu: the item id decides both the direction (save
 * or remove) and the target (request without time, request with time, start station or destination
 * station), the matching Favorites call is made, and the owning button listener shows the toast.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.Favorites;

class FavoriteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final FavoriteButtonClickListener owner;

    FavoriteMenuItemClickListener(FavoriteButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Any save id means mark, any other id means unmark; e.g. menu_favorite_remove_start gives
        // false and leads to setStationFavorite(start, false).
        boolean markFavorite = id == R.id.menu_favorite_save_connection_request
                || id == R.id.menu_favorite_save_connection_request_with_time
                || id == R.id.menu_favorite_save_start
                || id == R.id.menu_favorite_save_destination;
        if (id == R.id.menu_favorite_save_connection_request
                || id == R.id.menu_favorite_remove_connection_request) {
            Favorites.setConnectionFavorite(owner.header.connection, false, markFavorite);
        } else if (id == R.id.menu_favorite_save_connection_request_with_time
                || id == R.id.menu_favorite_remove_connection_request_with_time) {
            Favorites.setConnectionFavorite(owner.header.connection, true, markFavorite);
        } else if (id == R.id.menu_favorite_save_start
                || id == R.id.menu_favorite_remove_start) {
            Favorites.setStationFavorite(owner.header.connection.getStartLocation(), markFavorite);
        } else if (id == R.id.menu_favorite_save_destination
                || id == R.id.menu_favorite_remove_destination) {
            Favorites.setStationFavorite(owner.header.connection.getTarget(), markFavorite);
        } else {
            // not handled
            return false;
        }

        // Unrecognised ids return false earlier, so the toast and header update only follow a
        // handled item.
        owner.showFavoriteToast(markFavorite);
        return true;
    }
}
