/*
 * Handles taps on the favorite button of a connection overview header. Depending on an app config
 * flag it either flips the header's favorite flag directly for the request without time, or opens
 * a popup menu whose entries are pruned to match the current favorite state of the request, the
 * timed request, the start and the destination; a menu choice is then handled by
 * FavoriteMenuItemClickListener. Both paths end in showFavoriteToast, which reports the change and
 * asks the header to update.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.utils.ViewUtils;

class FavoriteButtonClickListener implements View.OnClickListener {
    final ConnectionOverviewHeaderView header;

    FavoriteButtonClickListener(ConnectionOverviewHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // The flag defaults to false, so without configuration a tap toggles directly.
        if (AppConfig.getInstance().getBoolean("OVERVIEW_SHOW_FAVORITE_MENU", false)) {
            showFavoriteMenu(view);
        } else {
            toggleFavorite();
        }
    }

    private void toggleFavorite() {
        // The header's favorite flag is flipped first and then used as the new favorite state of
        // the request without time.
        header.favorite = !header.favorite;
        Favorites.setConnectionFavorite(header.connection, false, header.favorite);
        showFavoriteToast(header.favorite);
    }

    private void showFavoriteMenu(View view) {
        boolean foundRequestFavorite = Favorites.isFavorite(header.connection, false);
        boolean foundRequestFavoriteWithTime = Favorites.isFavorite(header.connection, true);
        boolean foundSFavorite = Favorites.isStationFavorite(header.connection.getStartLocation());
        boolean foundDFavorite = Favorites.isStationFavorite(header.connection.getTarget());

        PopupMenu popup = new PopupMenu(header.getContext(), view);
        popup.getMenuInflater().inflate(
                R.menu.haf_connection_favorite_button_menu, popup.getMenu());

        hideMenuItem(popup, foundRequestFavorite,
                R.id.menu_favorite_save_connection_request,
                R.id.menu_favorite_remove_connection_request);

        hideMenuItem(popup, foundRequestFavoriteWithTime,
                R.id.menu_favorite_save_connection_request_with_time,
                R.id.menu_favorite_remove_connection_request_with_time);

        // When timed favorites are not allowed, this second call hides the entry the previous call
        // left, so both timed items vanish; e.g. with no timed favorite the first call hid remove
        // and this call, given true, hides save.
        if (!AppConfig.getInstance().getBoolean("OVERVIEW_ALLOW_FAVORITES_WITH_REQUEST_TIME", false)) {
            hideMenuItem(popup, !foundRequestFavoriteWithTime,
                    R.id.menu_favorite_save_connection_request_with_time,
                    R.id.menu_favorite_remove_connection_request_with_time);
        }

        hideMenuItem(popup, foundSFavorite,
                R.id.menu_favorite_save_start,
                R.id.menu_favorite_remove_start);

        hideMenuItem(popup, foundDFavorite,
                R.id.menu_favorite_save_destination,
                R.id.menu_favorite_remove_destination);

        popup.setOnMenuItemClickListener(new FavoriteMenuItemClickListener(this));
        popup.show();
    }

    /**
     * Hides the save item when conditionToHideSave is true and the remove item otherwise; an id
     * absent from the inflated menu is skipped.
     */
    private void hideMenuItem(PopupMenu popupMenu, boolean conditionToHideSave,
                              int saveResId, int removeResId) {
        MenuItem itemHide = popupMenu.getMenu().findItem(conditionToHideSave ? saveResId : removeResId);
        if (itemHide != null) {
            itemHide.setVisible(false);
        }
    }

    void showFavoriteToast(boolean markFavorite) {
        String msg;
        if (markFavorite) {
            msg = header.getContext().getString(R.string.haf_toast_favorite_added);
        } else {
            msg = header.getContext().getString(R.string.haf_toast_favorite_removed);
        }
        ViewUtils.showToast(header.getContext(), msg, false);
        // The header update follows every change, whichever path caused it.
        header.postStartUpdate();
    }
}
