package de.talnolor.ticketing.action;

import android.content.DialogInterface;

/**
 * Simple dialog to handle the dismiss dialog button in response to a delete
 * error
 */
class DeleteFavoriteErrorListener implements
		android.content.DialogInterface.OnClickListener {
	final FavoriteDetailFragment page;

	DeleteFavoriteErrorListener(FavoriteDetailFragment _page) {
		page = _page;
	}

	/**
	 * Returns to the same detail page after a failed deletion; the deletion is not attempted
	 * again.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Return to the detail page
		page.talnolorContext.getFragmentStackManager().replaceFragment(page, null, null, 9);
	}// end onClick
}// end DeleteFavoriteErrorListener
