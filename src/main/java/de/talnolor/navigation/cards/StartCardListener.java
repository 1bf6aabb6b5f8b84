/*
 * Redraws the start card on every progress change. Navigation events are answered with true but
 * change nothing on the card.
 */
package de.talnolor.navigation.cards;

import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;

class StartCardListener implements NavigationEventListener {
	final StartCard card;
	
	StartCardListener(StartCard card) {
		this.card = card;
	}
	
	@Override
	public void onProgressChanged(int currentProgress, int segmentIndex) {
		card.updateViews();
	}
	
	@Override
	public boolean onNavigationEvent(NavigationEvent navigationEvent) {
		return true;
	}
}
