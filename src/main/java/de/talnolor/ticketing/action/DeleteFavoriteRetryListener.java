package de.talnolor.ticketing.action;

import android.content.DialogInterface;

/**
 * Simple dialog to handle the back button in response to an error while
 * deleting a favorite
 */
class DeleteFavoriteRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final DeleteFavoriteCallback callback;

	DeleteFavoriteRetryListener(DeleteFavoriteCallback _callback) {
		callback = _callback;
	}

	/**
	 * Back returns to the favorite list; the deletion is not attempted again.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Return to the favorite list
		callback.menuListener.parent.page.talnolorContext.getFragmentStackManager().replaceFragment(callback.menuListener.parent.page, null, null, 9);
	}// end onClick
}// end DeleteFavoriteRetryListener
