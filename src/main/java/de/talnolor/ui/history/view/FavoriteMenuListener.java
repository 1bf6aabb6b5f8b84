/*
 * Applies the choice from the favorite popup of a connection request row. Both save entries mark
 * the request as a favorite through Favorites.setConnectionFavorite, and the time flag is true
 * only for the with-time entry.
 */
package de.talnolor.ui.history.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.Favorites;

class FavoriteMenuListener implements PopupMenu.OnMenuItemClickListener
{
    final ConnectionRequestHistoryItemView view;
    final ConnectionItem item;

    FavoriteMenuListener (ConnectionRequestHistoryItemView view, ConnectionItem historyItem)
    {
        this.view = view;
        this.item = historyItem;
    }

    @Override
    public boolean onMenuItemClick (MenuItem menuItem)
    {
        if (menuItem.getItemId() == R.id.menu_favorite_save_connection_request ||
                menuItem.getItemId() == R.id.menu_favorite_save_connection_request_with_time)
        {
            Favorites.setConnectionFavorite(item.getRequest(),
                    menuItem.getItemId() == R.id.menu_favorite_save_connection_request_with_time,
                    true);
            return true;
        }
        else
        {
            // Returning false for any other item leaves that click unhandled by this listener.
            return false;
        }
    }
}
