/*
 * Forwards navigation manager callbacks to a journey card. A navigation event redraws the whole
 * card, while a progress change redraws only its head.
 */
package de.talnolor.navigation.cards;

import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;

class JourneyCardListener implements NavigationEventListener {
	final JourneyCard card;
	
	JourneyCardListener(JourneyCard card) {
		this.card = card;
	}
	
	@Override
	public boolean onNavigationEvent(NavigationEvent navigationEvent) {
		card.updateViews();
		return true;
	}
	
	@Override
	public void onProgressChanged(int currentProgress, int segmentIndex) {
		card.updateHead();
	}
}
