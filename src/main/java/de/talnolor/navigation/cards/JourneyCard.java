/*
 * Shows one ride section of the trip: line, destination, departure and arrival with platforms, and
 * the list of stops. The style helper is built in onAttach and used by every later update. The
 * views are bound and filled when the card view is created. While the card is started, a listener
 * on the navigation manager pushes events into updateViews or updateHead. The head text switches
 * from an overall stop count to a remaining count once progress inside this section begins, and
 * the base class tick redraws it each minute.
 */
package de.talnolor.navigation.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

public class JourneyCard extends BaseCard {
	/**
	 * Created once per card, so onStart and onStop add and remove the same instance.
	 */
	private final JourneyCardListener navigationListener;
	private TextView headView, locationView, destinationView,
			departurePlatformView, arrivalPlatformView;
	private ImageView productIconView;
	private ProductSignetView productSignetView;
	private StopTimeView departureTimeView, arrivalTimeView;
	private CustomListView stopsListView;
	ProductIconHelper styleProvider;
	private TableRow departureRow, arrivalRow;
	private boolean isLastSection;
	private BaseNavigationManager navigator;
	/**
	 * Package-visible so the stops adapter can read its legs. onAttach casts it to JourneySection,
	 * so it must be one at runtime.
	 */
	ConnectionSet journey;
	private int sectionIndex;
	
	public JourneyCard(@NonNull BaseNavigationManager navigator,
					   @NonNull ConnectionSet journey, int sectionIndex,
					   boolean isLastSection) {
		this.navigator = navigator;
		this.journey = journey;
		this.sectionIndex = sectionIndex;
		this.isLastSection = isLastSection;
		navigationListener = new JourneyCardListener(this);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Needs a context, so it is built here rather than in the constructor. The card view is
		// created after onAttach, so updateViews finds it already set.
		styleProvider = new ProductIconHelper(getContext(), (JourneySection) journey);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		navigator.addEventListener(navigationListener);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		navigator.removeEventListener(navigationListener);
	}
	
	@Override
	protected View createCardView(
			LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.haf_navigate_swipe_card_journey, container, false);
		bindViews(view);
		hidePrefixLine(view);
		updateViews();
		updateAccessibility();
		if (stopsListView != null)
			stopsListView.setAdapter(new JourneyStopsAdapter(this));
		return view;
	}
	
	private void bindViews(View view) {
		headView = view.findViewById(R.id.text_navigate_card_head);
		locationView = view.findViewById(R.id.text_navigate_card_location);
		productIconView = view.findViewById(R.id.image_product_icon);
		productSignetView = view.findViewById(R.id.text_product_name);
		destinationView = view.findViewById(R.id.text_navigate_card_product_destination);
		departureTimeView = view.findViewById(R.id.text_navigate_card_departure);
		departurePlatformView = view.findViewById(R.id.text_navigate_card_departure_platform);
		arrivalTimeView = view.findViewById(R.id.text_navigate_card_arrival);
		arrivalPlatformView = view.findViewById(R.id.text_navigate_card_arrival_platform);
		stopsListView = view.findViewById(R.id.list_navigate_card_stops);
		departureRow = view.findViewById(R.id.tablerow_navigate_departure);
		arrivalRow = view.findViewById(R.id.tablerow_navigate_arrival);
	}
	
	private void hidePrefixLine(View view) {
		View prefixLineView = view.findViewById(R.id.text_navigate_product_line_prefix);
		if (prefixLineView != null)
			prefixLineView.setVisibility(View.GONE);
	}
	
	final void updateViews() {
		// Returns early while detached, because the later steps need the context or resources.
		if (getContext() == null)
			return;
		updateHead();
		if (locationView != null)
			locationView.setText(getLineName());
		if (productIconView != null)
			productIconView.setImageDrawable(styleProvider.getIcon());
		if (productSignetView != null) {
			productSignetView.setText(journey.getTitle());
			productSignetView.setProduct(journey);
		}
		if (destinationView != null) {
			destinationView.setText(journey.getEndName());
		}
		if (departureTimeView != null) {
			departureTimeView.setStop(journey.getDeparture(), true);
		}
		if (arrivalTimeView != null) {
			arrivalTimeView.setStop(journey.getArrival(), false);
		}
		if (departurePlatformView != null) {
			CharSequence platformSuffix = buildTimeSuffix(true);
			departurePlatformView.setText(platformSuffix);
		}
		if (arrivalPlatformView != null) {
			CharSequence platformSuffix = buildTimeSuffix(false);
			arrivalPlatformView.setText(platformSuffix);
		}
	}
	
	final void updateHead() {
		if (getContext() == null)
			return;
		if (headView != null) {
			// A head without a background drawable gets a plain colour: the completed colour once
			// the navigation has moved past this section, otherwise the product colour. A head
			// with a drawable keeps its last tint once the section is passed. Before that, the
			// drawable is tinted with the product colour.
			if (headView.getBackground() == null
					|| (navigator.isStarted()
					&& navigator.getCurrentSectionIndex() > sectionIndex)) {
				if (headView.getBackground() == null) {
					headView.setBackgroundColor(
							navigator.isStarted() && navigator.getCurrentSectionIndex() > sectionIndex
									? ContextCompat.getColor(getContext(), R.color.haf_navigation_head_complete)
									: styleProvider.getColor());
				}
			} else {
				// OR-ing with 0xff000000 forces full alpha, e.g. 0x80336699 becomes 0xff336699.
				// SRC_IN keeps the drawable's shape and replaces its colour.
				PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
						0xff000000 | styleProvider.getColor(),
						PorterDuff.Mode.SRC_IN
				);
				headView.getBackground().setColorFilter(colorFilter);
			}
			headView.setText(buildHeadText());
		}
	}
	
	private CharSequence buildHeadText() {
		int stops;
		// Counts as in-journey only when this section is current and progress is above 0. Progress
		// 0 still gives the overall count.
		boolean inJourney = navigator.isStarted()
				&& navigator.getCurrentSectionIndex() == sectionIndex
				&& navigator.getProgress() > 0;
		if (inJourney) {
			// For example, 6 legs with progress 2 give 4 remaining stops, while outside the ride 6
			// legs give 5 stops overall.
			stops = journey.getLegCount() - navigator.getProgress();
		} else {
			stops = journey.getLegCount() - 1;
		}
		int stringRes = inJourney
				? R.plurals.haf_navigate_card_ride_x_stops_remaining
				: R.plurals.haf_navigate_card_ride_x_stops_overall;
		// The stop count picks the plural form and is also the first format argument; the duration
		// text is the second.
		String replacement = getContext().getResources().getQuantityString(stringRes, stops,
				stops, getDurationText(inJourney));
		// On the last section, the text is wrapped in an extra string resource.
		return isLastSection
				? getContext().getString(R.string.haf_navigate_card_journey_last_section_wrapper,
				replacement)
				: replacement;
	}
	
	protected String getDurationText(boolean inJourney) {
		// The value computed for the current time passes through minutesToHhmm before formatting.
		// The last flag is true only when the value is above 60.
		int duration = NavigationUtils.getStopDelay(journey, new TalnolorDateTime(), inJourney);
		return getString(R.string.haf_navigate_card_head_duration_format, TextFormatter
				.formatDurationDetailed(getContext(), ConnectionChecksums.minutesToHhmm(duration),
						true, duration > 60));
	}
	
	@Override
	protected boolean isAutoRefreshEnabled() {
		return true;
	}
	
	private CharSequence getLineName() {
		// The location line shows the name of the arrival stop's location.
		return journey.getArrival().getLocation().getName();
	}
	
	@Override
	protected void onRefreshTick() {
		super.onRefreshTick();
		updateHead();
	}
	
	private CharSequence buildTimeSuffix(boolean forDepartureStop) {
		String suffix = forDepartureStop
				? TextFormatter.formatPlatformDescription(getContext(), journey.getDeparture().getDeparturePlatform())
				: TextFormatter.formatPlatformDescription(getContext(), journey.getArrival().getArrivalPlatform());
		// A non-empty platform text gets a leading comma so it reads after the time, e.g. P
		// becomes ", P". An empty text stays empty.
		if (!TextUtils.isEmpty(suffix))
			suffix = ", " + suffix;
		return suffix;
	}
	
	private void updateAccessibility() {
		// Runs after updateViews has given the stops to the time views. Each row description is
		// built from that time view's own description.
		if (departureRow != null) {
			departureRow.setContentDescription(
					ConnectionDescriptions.platformDescription(
							getContext(),
							journey,
							departureTimeView.getContentDescription(),
							true
					)
			);
		}
		if (arrivalRow != null) {
			arrivalRow.setContentDescription(
					ConnectionDescriptions.platformDescription(
							getContext(),
							journey,
							arrivalTimeView.getContentDescription(),
							false
					)
			);
		}
	}
}
