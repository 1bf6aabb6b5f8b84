/*
 * Feeds one stop line row per leg of the card's journey into the stops list, coloured with the
 * card's product colour.
 */
package de.talnolor.navigation.cards;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.StopLineView;

class JourneyStopsAdapter extends CustomListAdapter {
	final JourneyCard card;
	
	JourneyStopsAdapter(JourneyCard card) {
		this.card = card;
	}
	
	@Override
	public int getCount() {
		return card.journey.getLegCount();
	}
	
	@Override
	@Nullable
	public View getFooterView(ViewGroup parent) {
		return null;
	}
	
	@Override
	public View getView(int position, ViewGroup parent) {
		// Returns no view while the card is detached, because the row needs a context.
		if (card.getContext() == null)
			return null;
		StopLineView stopLineView = new StopLineView(card.getContext());
		// With 4 legs, rows 1 and 2 are intermediate. Row 3, the last, draws the end line without
		// an end point, and every other row draws the end point.
		boolean isIntermediate = position != 0
				&& position != card.journey.getLegCount() - 1;
		boolean drawEndLine = position == card.journey.getLegCount() - 1;
		boolean drawEndPoint = position != card.journey.getLegCount() - 1;
		stopLineView.setStop(
				card.journey.getLeg(position),
				card.styleProvider.getColor(),
				drawEndLine, drawEndPoint, isIntermediate, false,
				null, null);
		stopLineView.setMinimumHeight(card.getResources().getDimensionPixelSize(R.dimen.haf_navigate_card_stop_line_min_height));
		stopLineView.setClickable(false);
		return stopLineView;
	}
}
