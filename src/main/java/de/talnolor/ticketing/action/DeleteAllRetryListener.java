package de.talnolor.ticketing.action;

import android.content.DialogInterface;

/** Class to handle the back button in response to an error for DeleteAllCallback */
class DeleteAllRetryListener implements android.content.DialogInterface.OnClickListener {
	final DeleteAllCallback callback;

	DeleteAllRetryListener(DeleteAllCallback _handler) {
		callback = _handler;
	}

	/**
	 * Back only returns to the favorite list; the deletion is not attempted again.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Return to the favorite list
		callback.handler.favoriteListPage.talnolorContext.getFragmentStackManager().replaceFragment(callback.handler.favoriteListPage, null, null, 9);
	}// end onClick
}// end DeleteAllRetryListener
