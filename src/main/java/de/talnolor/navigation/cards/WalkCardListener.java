/*
 * Forwards navigation manager callbacks to a walk card. Both navigation events and progress
 * changes redraw the whole card through updateViews.
 */
package de.talnolor.navigation.cards;

import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;

class WalkCardListener implements NavigationEventListener {
	final WalkCard card;
	
	WalkCardListener(WalkCard card) {
		this.card = card;
	}
	
	@Override
	public boolean onNavigationEvent(NavigationEvent navigationEvent) {
		card.updateViews();
		return true;
	}
	
	@Override
	public void onProgressChanged(int currentProgress, int segmentIndex) {
		card.updateViews();
	}
	
}
