package de.talnolor.ticketing.action;

import android.content.DialogInterface;

/** Small class to handle the back button in response to an error */
class FavoriteItemErrorRetryListener implements android.content.DialogInterface.OnClickListener {
	final FavoriteItemClickListener listener;

	FavoriteItemErrorRetryListener(FavoriteItemClickListener invoker) {
		listener = invoker;
	}

	/**
	 * Back only returns to the favorite list; the click is not repeated.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Return to the favorite list
		listener.page.talnolorContext.getFragmentStackManager().replaceFragment(listener.page, null, null, 9);
	}// end onClick
}// end FavoriteItemErrorRetryListener
