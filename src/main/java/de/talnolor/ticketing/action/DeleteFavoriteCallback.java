package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.ExitHandler;

/**
 * Subclass for confirmation when requesting to delete a single favorite
 * 
 */
class DeleteFavoriteCallback implements ExitHandler {
	// Reference to the menu listener holding the favorite to delete
	final FavoriteMenuItemListener menuListener;

	DeleteFavoriteCallback(FavoriteMenuItemListener _favMenu) {
		menuListener = _favMenu;
	}

	/**
	 * Code run upon the dialog exiting: deletes the favorite once the user
	 * confirmed
	 */
	@Override
	public void handleExit(boolean confirmed, int resultCode) {

		// Storage errors become an error dialog rather than escaping the dialog callback.
		try {
			// A declined dialog or a null favorite changes nothing. Removal goes by name, so a
			// name no longer stored is skipped without error.
			if (confirmed && menuListener.favorite != null) {
				FavoriteStorage.forContext(menuListener.parent.page.talnolorContext).removeFavorite(menuListener.favorite.getName());
				// The new adapter reloads storage so the list shows the removal; the old one still
				// holds the favorite.
				menuListener.parent.page.favoriteList
						.setAdapter(new FavoriteListAdapter(
								menuListener.parent.page));
			}
		} catch (Exception exc) {
			// Build a simple error message
			AlertDialog.Builder builder = new AlertDialog.Builder(
					menuListener.parent.page.talnolorContext.getContext());
			builder.setMessage(exc.getMessage())
					.setTitle(
							menuListener.parent.page
									.getContext()
									.getResources()
									.getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back,
							new DeleteFavoriteRetryListener(this));
			// Run the dialog
			builder.show();
		}
	}// end handleExit
}// end DeleteFavoriteCallback
