package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.ExitHandler;

/**
 * Subclass for confirmation of deletion for favorites
 * 
 */
class DeleteAllCallback implements ExitHandler {
	final FavoriteListActions handler;

	DeleteAllCallback(FavoriteListActions _handler) {
		handler = _handler;
	}

	/**
	 * Code run upon the dialog exiting: deletes all favorites once the user
	 * confirmed
	 */
	@Override
	public void handleExit(boolean confirmed, int resultCode) {
		// A declined dialog leaves storage and the list untouched.
		if (confirmed)

		{
			// Storage is cleared before the new adapter is built, so it reloads an empty list. Any
			// failure is shown to the user instead of thrown, and the old adapter stays.
			try {
				FavoriteStorage.forContext(handler.favoriteListPage.talnolorContext).clearFavorites();
				handler.favoriteListPage.favoriteList.setAdapter(new FavoriteListAdapter(
						handler.favoriteListPage));
			} catch (Exception exc) {
				// Build a simple error message
				AlertDialog.Builder builder = new AlertDialog.Builder(handler.favoriteListPage.talnolorContext.getContext());
				builder.setMessage(exc.getMessage())
						.setTitle(
								handler.favoriteListPage
										.getContext()
										.getResources()
										.getString(R.string.haf_error_caption))
	                    .setNegativeButton(R.string.haf_back, new DeleteAllRetryListener(this));
				// Run the dialog
				builder.show();
			}
		}

	}// end handleExit
}// end DeleteAllCallback
