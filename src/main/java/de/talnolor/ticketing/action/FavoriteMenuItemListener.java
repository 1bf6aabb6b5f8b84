/*
 * Handles a choice in a favorite's popup menu: only the delete item is acted on, by showing a
 * confirmation dialog whose DeleteFavoriteCallback later removes the favorite and rebuilds the
 * list; any other item returns false.
 */
package de.talnolor.ticketing.action;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.screens.MessageDialog;

class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener

{

    /**
     * The favorite picked by the long press; DeleteFavoriteCallback reads it and skips the
     * deletion when it is null.
     */
    final TicketFavorite favorite;

    final FavoriteLongClickListener parent;

	FavoriteMenuItemListener(FavoriteLongClickListener _parent, TicketFavorite _favorite) {
		parent = _parent;
		favorite = _favorite;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean listener = false;
		// Ask for confirmation before deleting the favorite
		if (item.getItemId() == R.id.fasttrack_button_delete_favorite) {
			DeleteFavoriteCallback callback = new DeleteFavoriteCallback(this);
			MessageDialog confirm = new MessageDialog(parent.page.getContext(),
					callback, parent.page.getContext().getResources().getString(
							R.string.haf_ticketlang_fav_ask_del), 0);

			confirm.show();
			listener = true;
		}
		return listener;
	}// end onMenuItemClick
}// end FavoriteMenuItemListener
