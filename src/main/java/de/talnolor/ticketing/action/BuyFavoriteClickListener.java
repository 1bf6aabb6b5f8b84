package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

/** Orders the favorite when the buy button is clicked */
class BuyFavoriteClickListener implements View.OnClickListener
{
	final FavoriteDetailFragment page;

	BuyFavoriteClickListener(FavoriteDetailFragment basePage) {
		page = basePage;
	}

	@Override
	public void onClick(View view)
	{
		// Any failure while building or sending the order is shown in an error dialog, and the
		// detail page stays as it is.
		try {
			// Order the favorite
			page.buyFavorite();
		} catch (Exception exc) {
			// Build a simple error message
			AlertDialog.Builder builder = new AlertDialog.Builder(page.talnolorContext.getContext());
			builder.setMessage(exc.getMessage())
					.setTitle(
							page.getContext()
									.getResources()
									.getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back,
                            new BuyFavoriteRetryListener(this));
			// Run the dialog
			builder.show();
		}// end catch(Exception..
	}// end onClick
}// end BuyFavoriteClickListener
