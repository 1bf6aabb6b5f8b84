/*
 * Shows a section that is not a ride, such as a walk or a transfer, together with the ride that
 * follows it, if any. Walking styling is set up in onAttach, and the views are bound and filled
 * when the card view is created. While the card is started, a listener redraws everything on
 * navigation events and progress changes. The list shows the element's routes, and tapping one
 * asks the map screen to show that part of the route shape. Subclasses can replace the headline
 * through buildHeadline and keep everything else.
 */
package de.talnolor.navigation.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GisElement;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.JourneySection;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class WalkCard extends BaseCard {
	private final WalkCardListener listener;
	private TextView headView, locationView;
	private StopTimeView departureTimeView;
	private CustomListView stopsListView;
	private View changeDepartureView;
	private ImageView productIconView;
	private TextView destinationView, departurePlatformView,
			stopsHeadView, departureHeadView;
	private ProductSignetView productSignetView;
	/**
	 * startStyle colours the head and the route rows. endStyle styles the following ride and is
	 * set only when there is one.
	 */
	protected ProductIconHelper startStyle, endStyle;
	/**
	 * Held weakly, so the card does not keep the map screen alive. The item click listener reads
	 * it and gives up once it has been cleared.
	 */
	WeakReference<BasicMapScreen> mapScreenRef;
	protected GisElement navigationElement;
	protected int sectionIndex;
	/**
	 * Null when no ride follows. updateViews then hides the ride's signet and departure head.
	 */
	protected ConnectionSet journey;
	protected BaseNavigationManager navigator;
	private boolean isLastSection;
	
	public WalkCard(BaseNavigationManager navigator,
					@NonNull GisElement navigationElement,
					int sectionIndex, @Nullable ConnectionSet nextJourney,
					boolean isLastSection,
					WeakReference<BasicMapScreen> mapScreenRef) {
		this.navigationElement = navigationElement;
		this.sectionIndex = sectionIndex;
		this.isLastSection = isLastSection;
		this.journey = nextJourney;
		this.navigator = navigator;
		listener = new WalkCardListener(this);
		this.mapScreenRef = mapScreenRef;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		startStyle = ProductIconHelper.forWalk(getContext());
		// The following ride is cast to JourneySection, so it must be one at runtime.
		if (journey != null)
			endStyle = new ProductIconHelper(getContext(), (JourneySection) journey);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		navigator.addEventListener(listener);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		navigator.removeEventListener(listener);
	}
	
	@Override
	protected View createCardView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.haf_navigate_swipe_card_walk, container, false);
		bindViews(view);
		updateViews();
		updateAccessibility();
		if (stopsListView != null) {
			stopsListView.setAdapter(new WalkStopsAdapter(this));
			stopsListView.setOnItemClickListener(new WalkCardItemClickListener(this));
		}
		return view;
	}
	
	protected void bindViews(View view) {
		headView = view.findViewById(R.id.text_navigate_card_head);
		locationView = view.findViewById(R.id.text_navigate_card_location);
		productIconView = view.findViewById(R.id.image_product_icon);
		productSignetView = view.findViewById(R.id.text_product_name);
		destinationView = view.findViewById(R.id.text_navigate_card_product_destination);
		departureTimeView = view.findViewById(R.id.text_navigate_card_departure);
		departurePlatformView = view.findViewById(R.id.text_navigate_card_departure_platform);
		departureHeadView = view.findViewById(R.id.text_navigate_card_departure_head);
		stopsHeadView = view.findViewById(R.id.text_navigate_card_stops_head);
		stopsListView = view.findViewById(R.id.list_navigate_card_stops);
		changeDepartureView = view.findViewById(R.id.text_navigate_change_departure);
	}
	
	protected void updateViews() {
		if (getContext() == null)
			return;
		if (headView != null) {
			// A head without a background drawable gets a plain colour: the completed colour once
			// the navigation is past this section, the walking colour otherwise. An existing
			// drawable keeps its last tint once the section is passed and is tinted with the
			// walking colour before that.
			if (headView.getBackground() == null
					|| (navigator.isStarted()
					&& navigator.getCurrentSectionIndex() > sectionIndex)) {
				if (headView.getBackground() == null) {
					headView.setBackgroundColor(
							navigator.isStarted() && navigator.getCurrentSectionIndex() > sectionIndex
									? ContextCompat.getColor(getContext(), R.color.haf_navigation_head_complete)
									: startStyle.getColor());
				}
			} else {
				// OR-ing with 0xff000000 gives the walking colour full alpha before SRC_IN tints
				// the drawable's shape.
				PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
						0xff000000 | startStyle.getColor(),
						PorterDuff.Mode.SRC_IN
				);
				headView.getBackground().setColorFilter(colorFilter);
			}
			// Goes through the overridable buildHeadline, which ChangeCard replaces.
			headView.setText(buildHeadline());
		}
		if (locationView != null) {
			locationView.setText(navigationElement.getDeparture().getLocation().getName());
		}
		if (journey != null) {
			if (productIconView != null)
				productIconView.setImageDrawable(endStyle.getIcon());
			if (productSignetView != null) {
				productSignetView.setText(journey.getTitle());
				productSignetView.setProductResourceProvider(endStyle);
			}
			if (destinationView != null) {
				destinationView.setText(journey.getEndName());
			}
			if (departureTimeView != null) {
				departureTimeView.setStop(journey.getDeparture(), true);
			}
			if (departureHeadView != null)
				departureHeadView.setVisibility(View.VISIBLE);
			if (departurePlatformView != null) {
				String platform = TextFormatter.formatPlatformDescription(getContext(), journey.getDeparture().getDeparturePlatform());
				if (!TextUtils.isEmpty(platform))
					platform = ", " + platform;
				departurePlatformView.setText(platform);
			}
		} else {
			ViewUtils.setVisibleOrGone(productSignetView, false);
			// INVISIBLE rather than GONE, so the departure head keeps its space when no ride
			// follows.
			if (departureHeadView != null)
				departureHeadView.setVisibility(View.INVISIBLE);
		}
		if (stopsHeadView != null) {
			stopsHeadView.setText(getStopsHeadline());
			// Shown only when the element has routes, matching the row count of the stops adapter.
			stopsHeadView.setVisibility(navigationElement.hasRoutes()
					? View.VISIBLE : View.GONE);
		}
	}
	
	protected CharSequence buildHeadline() {
		String location = TextFormatter.getSectionDescription(getContext(), navigationElement);
		boolean isWalkOrTransfer = isWalkOrTransfer();
		// Picks one of four headlines by last-section flag and element type. For example, a WALK
		// or TRANSFER element on the last section uses walk_head_last_section, and any other type
		// on a middle section uses iv_head.
		int stringRes = isLastSection ? isWalkOrTransfer
				? R.string.haf_navigate_card_walk_head_last_section
				: R.string.haf_navigate_card_iv_head_last_section
				: isWalkOrTransfer
				? R.string.haf_navigate_card_walk_head
				: R.string.haf_navigate_card_iv_head;
		return getResources().getString(stringRes, location, buildDurationText());
	}
	
	private boolean isWalkOrTransfer() {
		return navigationElement.getGisType() == IVGisType.WALK
				|| navigationElement.getGisType() == IVGisType.TRANSFER;
	}
	
	protected String buildDurationText() {
		// Unlike the journey card, the element's duration is formatted as it is, without
		// conversion. The flag is true only above 60.
		int duration = navigationElement.getDuration2();
		return getString(R.string.haf_navigate_card_head_duration_format,
				TextFormatter.formatDurationDetailed(getContext(), duration, true, duration > 60));
	}
	
	protected CharSequence getStopsHeadline() {
		// The route list heading uses the walk text for WALK or TRANSFER elements and the drive
		// text for any other type.
		return getContext().getText(isWalkOrTransfer()
				? R.string.haf_navigate_walklist_head
				: R.string.haf_navigate_drivelist_head);
	}
	
	@Override
	protected boolean isAutoRefreshEnabled() {
		return false;
	}
	
	private void updateAccessibility() {
		// Describes the following ride's departure, reading the description of the departure time
		// view that updateViews has just filled.
		if (changeDepartureView != null) {
			changeDepartureView.setContentDescription(
					ConnectionDescriptions.platformDescription(
							getContext(),
							journey,
							departureTimeView.getContentDescription(),
							true
					)
			);
		}
	}
}
