/*
 * Shows the start of a trip before its first section: the departure location and a head telling
 * when the trip starts. The head colour comes from the first section and changes depending on
 * whether the start is passed. The card never auto refreshes. Its head is redrawn only when the
 * view is created, on each onStart, and on progress changes reported through its listener.
 */
package de.talnolor.navigation.cards;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.countdown.CountdownFormatter;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.utils.DateTimeUtils;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

public class StartCard extends BaseCard {
	private StartCardListener listener;
	private BaseNavigationManager navigator;
	private TextView headView, locationView;
	private Connection2 trip;
	
	public StartCard(BaseNavigationManager navigator,
					 Connection2 trip) {
		
		this.trip = trip;
		this.navigator = navigator;
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		updateViews();
		// A new listener is created on each start, and onStop removes that same instance.
		listener = new StartCardListener(this);
		navigator.addEventListener(listener);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		navigator.removeEventListener(listener);
	}
	
	@Override
	protected View createCardView(
			LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.haf_navigate_swipe_card_start, container, false);
		bindViews(view);
		updateViews();
		return view;
	}
	
	private void bindViews(View view) {
		headView = view.findViewById(R.id.text_navigate_card_head);
		locationView = view.findViewById(R.id.text_navigate_card_location);
	}
	
	final void updateViews() {
		if (getContext() == null) {
			return;
		}
		if (headView != null) {
			// Rebuilt on every update from section 0 of the trip, so the head colour follows the
			// first section.
			ProductIconHelper styleProvider = new ProductIconHelper(
					getContext(), trip.getSection(0));
			// Uses the same colouring rule as the other cards, but keyed on whether the start is
			// passed rather than on a section index.
			if (headView.getBackground() == null
					|| isStartPassed()) {
				if (headView.getBackground() == null) {
					headView.setBackgroundColor(isStartPassed()
							? ContextCompat.getColor(getContext(), R.color.haf_navigation_head_complete)
							: styleProvider.getColor());
				}
			} else {
				PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
						0xff000000 | styleProvider.getColor(),
						PorterDuff.Mode.SRC_IN
				);
				headView.getBackground().setColorFilter(colorFilter);
			}
			headView.setText(buildHeadText());
		}
		if (locationView != null) {
			locationView.setText(trip.getDeparture().getLocation().getName());
		}
	}
	
	@Override
	protected boolean isAutoRefreshEnabled() {
		return false;
	}
	
	private boolean isStartPassed() {
		// The start counts as passed once the navigation is started and either a later section is
		// current or progress in the first one is above 0.
		return navigator.isStarted()
				&& (navigator.getCurrentSectionIndex() > 0 || navigator.getProgress() > 0);
	}
	
	private CharSequence buildHeadText() {
		TalnolorDateTime now = new TalnolorDateTime();
		// The difference for section 0 against now selects the text. 0 gives the formatted
		// departure time, and 1 gives the tomorrow string. Anything up to 7, negative values
		// included, gives the same-week string, and anything larger gives the other-day string.
		// The last three use the countdown formatter.
		int difference = NavigationUtils.getTimeDifference(trip, 0, now);
		String content;
		if (difference == 0) {
			CharSequence simpleDate = TextFormatter.formatTime(getContext(), DateTimeUtils.createTimeForSegment(trip, trip.getSection(0), true), false);
			content = getResources().getString(R.string.haf_navigate_card_start_head_time,
					simpleDate);
		} else if (difference == 1) {
			CountdownFormatter formatter = new CountdownFormatter(getContext(), trip);
			CharSequence tomorrow = formatter.formatCountdown(0, now);
			content = getResources().getString(R.string.haf_navigate_card_start_head_tomorrow, tomorrow);
		} else if (difference <= 7) {
			CountdownFormatter formatter = new CountdownFormatter(getContext(), trip);
			CharSequence days = formatter.formatCountdown(0, now);
			content = getResources().getString(R.string.haf_navigate_card_start_head_same_week, days);
		} else {
			CountdownFormatter formatter = new CountdownFormatter(getContext(), trip);
			CharSequence date = formatter.formatCountdown(0, now);
			content = getResources().getString(R.string.haf_navigate_card_start_head_on_other_day, date);
		}
		// Every branch ends in the same wrapper string.
		return getString(R.string.haf_navigate_card_start_head_wrapper, content);
	}
}
