package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.sbahnberlin.R;

import java.util.Vector;

/** Opens the detail page of a clicked favorite */
class FavoriteItemClickListener implements
AdapterView.OnItemClickListener
{
	final FavoriteListFragment page;

	FavoriteItemClickListener(FavoriteListFragment instance) {
		page = instance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		try {
			// Obtain the selected item from the list
			Vector<TicketFavorite> tickets = FavoriteStorage.forContext(page.talnolorContext).getFavorites();
			// The favorites are read from storage again, not from the adapter, so index must match
			// the current stored order. An out-of-range index or a failed load ends in the error
			// dialog.
			TicketFavorite firstFav = tickets.get(index);
			// Load the favorite's data
			firstFav.load(page.talnolorContext, true);
			// The list page is passed on so the detail page can show it again after deleting this
			// favorite.
			FavoriteDetailFragment detailPage = new FavoriteDetailFragment(page.talnolorContext, firstFav, page);
			// Display the favorite's details
			page.talnolorContext.getFragmentStackManager().pushFragmentAt(detailPage, null, 7);
		} catch (Exception exc) {
			// Build a simple error message
			AlertDialog.Builder builder = new AlertDialog.Builder(page.talnolorContext.getContext());
			builder.setMessage(exc.getMessage())
					.setTitle(
							page.getContext()
									.getResources()
									.getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back,
					new FavoriteItemErrorRetryListener(this));
			// Run the dialog
			builder.show();
		}// end catch
	}// end onItemClick
}// end FavoriteItemClickListener
