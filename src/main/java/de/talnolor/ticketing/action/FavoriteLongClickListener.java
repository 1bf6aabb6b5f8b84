/*
 * Handles a long press on a favorites list row: it takes the pressed favorite from the list's
 * current adapter, inflates the popup menu resource anchored at the pressed row, and hands the
 * favorite to a FavoriteMenuItemListener that acts on the chosen item.
 */
package de.talnolor.ticketing.action;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.sbahnberlin.R;

class FavoriteLongClickListener implements
		AdapterView.OnItemLongClickListener

{
	final FavoriteListFragment page;

	FavoriteLongClickListener(FavoriteListFragment _page) {
		page = _page;
	}

	/**
	 * Respond to a "long click" event by showing a popup menu for the
	 * selected favorite
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter currently set on the list is read, so the position matches the rows shown.
		TicketFavorite selectedTicket = (TicketFavorite) page.favoriteList
				.getAdapter().getItem(position);

		PopupMenu menu = new PopupMenu(page.getContext(), view);
		MenuInflater inflater = menu.getMenuInflater();
		inflater.inflate(R.menu.haf_fasttrack_favorite_list_longclick, menu.getMenu());
		if (menu.getMenu().hasVisibleItems()) {
			menu.setOnMenuItemClickListener(new FavoriteMenuItemListener(this, selectedTicket));
			menu.show();
		}
		// Returning true consumes the long press, even when the menu had no visible items and was
		// not shown.
		return true;
	}// end onItemLongClick
}// end FavoriteLongClickListener
