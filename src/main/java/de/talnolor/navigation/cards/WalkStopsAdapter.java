/*
 * Lists the routes of the card's element as navigation line rows coloured with the walking style.
 * With no routes, the list is empty.
 */
package de.talnolor.navigation.cards;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.IVNavigationLineView;

class WalkStopsAdapter extends CustomListAdapter {
	final WalkCard card;
	
	WalkStopsAdapter(WalkCard card) {
		this.card = card;
	}
	
	@Override
	public int getCount() {
		// Zero when the element has no routes, so getRoutes is not read in that case.
		return card.navigationElement.hasRoutes()
				? card.navigationElement.getRoutes().size() : 0;
	}
	
	@Override
	@Nullable
	public View getFooterView(ViewGroup parent) {
		return null;
	}
	
	@Override
	public View getView(int position, ViewGroup parent) {
		// Returns no view while the card is detached.
		if (card.getContext() == null)
			return null;
		IVNavigationLineView iv = new IVNavigationLineView(card.getContext());
		iv.setNavigationElement(card.navigationElement,
				card.navigationElement.getRoutes().get(position),
				card.startStyle.getColor());
		iv.setMinimumHeight(card.getResources().getDimensionPixelSize(R.dimen.haf_navigate_card_stop_line_min_height));
		// Hides the perl view in every row of this list.
		iv.getPerlView().setVisibility(View.GONE);
		return iv;
	}
}
