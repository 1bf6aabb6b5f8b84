package de.talnolor.ticketing.action;

import android.content.DialogInterface;

/** Small class to handle the back button in response to an error */
class BuyFavoriteRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final BuyFavoriteClickListener listener;

	BuyFavoriteRetryListener(BuyFavoriteClickListener clickHandler) {
		listener = clickHandler;
	}

	/**
	 * Back returns to the detail page; the order is not sent again.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Return to the detail page
		listener.page.talnolorContext.getFragmentStackManager().replaceFragment(listener.page, null, null, 9);
	}// end onClick
}// end BuyFavoriteRetryListener
