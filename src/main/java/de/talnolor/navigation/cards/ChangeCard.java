/*
 * Shows a change between rides as a walking-style card. It reuses all of the parent card's layout
 * and updating and only replaces the headline with the change text.
 */
package de.talnolor.navigation.cards;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.utils.TextFormatter;

import java.lang.ref.WeakReference;

public class ChangeCard extends WalkCard {
	public ChangeCard(BaseNavigationManager navigator,
					  @NonNull GisElement transferElement,
					  int transferIndex,
					  @Nullable ConnectionSet nextJourney,
					  WeakReference<BasicMapScreen> mapScreenWeakReference) {
		super(navigator, transferElement, transferIndex, nextJourney, false, mapScreenWeakReference);
	}
	
	@Override
	protected View createCardView(
			LayoutInflater inflater, ViewGroup container) {
		return super.createCardView(inflater, container);
	}
	
	@Override
	protected CharSequence buildHeadline() {
		// Uses the transfer element's description and the parent's duration text. Unlike the
		// parent, it ignores the element type and the last-section flag.
		String location = TextFormatter.getSectionDescription(getContext(), navigationElement);
		return getResources().getString(R.string.haf_navigate_card_change_head, location, buildDurationText());
	}
	
}
