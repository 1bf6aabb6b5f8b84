/*
 * Supplies the bound texts for one navigation segment: whether it shows, an instruction line and a
 * location line with the line badge and destination. The section, its index, the navigation
 * manager, the next stop index, the follow-up flag and the current time are pushed in through
 * setters, each of which notifies bound views. Both text getters choose between departure and
 * arrival wording through isRideInProgress, so they reflect whatever values were last set.
 */
package de.talnolor.navigation.view.model;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.navigation.countdown.CountdownFormatter;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.ui.span.CachedImageSpan;
import de.talnolor.ui.span.StopTextSpan;
import de.talnolor.utils.TextFormatter;

public class HomeNaviagationSegmentViewModel extends ProductLineModel {

	private BaseNavigationManager navigationManager;

	/**
	 * -1 means no index was given; isRideInProgress then compares the current time with the
	 * departure time even when a manager is set.
	 */
	private int sectionIndex = -1;
	/**
	 * Stops already passed in the running ride; getInstructionText subtracts it from the leg
	 * count.
	 */
	private int nextStopIndex;
	private boolean showsFollowUpSection = false;
	private TalnolorDateTime currentTime = new TalnolorDateTime();

	public HomeNaviagationSegmentViewModel(@NonNull Context context) {
		super(context);
	}

	@Override
	public void setSection(@Nullable ConnectionSet section) {
		super.setSection(section);
	}

	public void setSectionIndex(int sectionIndex) {
		this.sectionIndex = sectionIndex;
		notifyChange();
	}

	public void setNavigationManager(@Nullable BaseNavigationManager navigationManager) {
		this.navigationManager = navigationManager;
		notifyChange();
	}

	public void setNextStopIndex(int nextStopIndex) {
		// Only a changed index raises a notification, and it targets a single property instead of
		// all of them.
		if (this.nextStopIndex != nextStopIndex) {
			this.nextStopIndex = nextStopIndex;
			// generated data binding property id
			notifyPropertyChanged(38);
		}
	}

	public void setShowsFollowUpSection(boolean showsFollowUpSection) {
		if (this.showsFollowUpSection != showsFollowUpSection) {
			this.showsFollowUpSection = showsFollowUpSection;
			notifyChange();
		}
	}

	public void setCurrentTime(@NonNull TalnolorDateTime currentTime) {
		// Compared by millisecond value, so a new instance for the same moment does not re-notify;
		// a later time can flip isRideInProgress and change both texts.
		if (this.currentTime.getMillis() != currentTime.getMillis()) {
			this.currentTime = currentTime;
			// generated data binding property ids
			notifyPropertyChanged(38);
			notifyPropertyChanged(48);
		}
	}

	public boolean isSectionVisible() {
		return getSection() != null;
	}

	public @Nullable
	CharSequence getInstructionText() {

		// Without a section, a manager or its route neither text variant can be built, so the
		// binding gets null.
		if (getSection() == null || navigationManager == null || navigationManager.getRoute() == null) {
			return null;
		}

		// A follow-up section forces isRideInProgress to false, so that case always counts
		// numStops - 1 and uses the follow-up plural.
		if (showsFollowUpSection || isRideInProgress()) {

			// stops count
			int numStops = getSection().getLegCount();
			int departureDelay = NavigationUtils.getStopDelay(getSection(), currentTime, isRideInProgress());

			String timeText = formatDuration(departureDelay);

			// Example: 6 legs with the ride in progress and nextStopIndex 2 gives 4 stops; as a
			// follow-up section it gives 5.
			int numStopsToShow = !isRideInProgress() ? numStops - 1 : numStops - nextStopIndex;
			String stopsText = getContext().getResources().getQuantityString(showsFollowUpSection ?
					R.plurals.haf_home_module_dashboard_ride_x_stops_followup :
					R.plurals.haf_home_module_dashboard_ride_x_stops, numStopsToShow, numStopsToShow, timeText);

			return stopsText;

		} else {
			return new CountdownFormatter(getContext(), navigationManager.getRoute()).formatWrappedCountdown(sectionIndex, currentTime);
		}

	}

	/**
	 * Splits minutes into hours and remainder: 135 gives 2 and 15 with the hours format, 45 uses
	 * the minutes format, and 0 or any negative value passes neither check and yields an empty
	 * string.
	 */
	private String formatDuration(int numMinutes) {
		Resources res = getContext().getResources();

		int hoursPart = (numMinutes / 60);
		int minutesPart = (numMinutes % 60);

		String timeText = "";

		if (hoursPart > 0) {
			timeText = res.getString(R.string.haf_home_module_dashboard_duration_hours, hoursPart, minutesPart);
		} else if (minutesPart > 0) {
			timeText = res.getString(R.string.haf_home_module_dashboard_duration_minutes, minutesPart);
		}

		return timeText;
	}

	public CharSequence getLocationText() {

		if (getSection() == null) {
			return null;
		}

		// During the ride the arrival is named, otherwise the departure; getLocationSuffix makes
		// the same choice for the platform.
		String locationName = isRideInProgress() ? getSection().getArrival().getLocation().getName() : getSection().getDeparture().getLocation().getName();
		String platformSuffix = getLocationSuffix();

		Spanned from = Html.fromHtml(getContext().
				getString(isRideInProgress() ? R.string.haf_home_module_dashboard_location_to : R.string.haf_home_module_dashboard_location_from,
						locationName,
						platformSuffix));

		SpannableStringBuilder spab = new SpannableStringBuilder(from);

		spab.append(" ").append(getProductLinePrefixText());

		if (getProductResourceProvider() != null) {
			spab.append(" ");
			TextFormatter.appendSpan(spab, " ",
					new CachedImageSpan(getContext(), getProductResourceProvider().getIconRes(),
							getContext().getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A non-breaking space keeps the icon and the line badge from being split across
			// lines.
			spab.append("\u00A0");

			TextFormatter.appendSpan(spab, " " + getSection().getName3() + " ",
					new StopTextSpan(getContext(),
							getProductResourceProvider().getColor(),
							getProductResourceProvider().getSignetType(),
							getProductResourceProvider().getSignetValue(),
							getProductResourceProvider().getSignetText(),
							false),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		CharSequence destinationText = getDestinationText();
		if (!TextUtils.isEmpty(destinationText)) {
			spab.append(" ");
			spab.append(destinationText);
		}

		return spab;
	}

	private boolean isRideInProgress() {

		boolean showsFollowUp = showsFollowUpSection;
		boolean onDisplayedSection = getSection() != null;

		if (showsFollowUp || !onDisplayedSection) {
			return false;
		} else if (navigationManager == null || sectionIndex < 0) {
			// without navigation manager: compare with the departure time
			TalnolorDateTime departureTime = new TalnolorDateTime(getSection().getStart().getDaysSince1980(), ConnectionChecksums.getTransferTime(getSection().getDeparture(), true));
			// Strictly later: at the exact departure millisecond the ride does not yet count as in
			// progress.
			return currentTime.getMillis() > departureTime.getMillis();
		} else {
			// with navigation manager
			int currentSectionIndex = navigationManager.getCurrentSectionIndex();
			// Example: manager on section 3 and this segment at index 2 gives true, at index 4
			// false, so earlier segments also count as in progress.
			return currentSectionIndex >= sectionIndex;
		}
	}

	@Override
	public boolean isProductLineVisible() {
		// Always false here, unlike the base check; the line icon and name are drawn inside
		// getLocationText instead.
		return false;
	}

	private String getLocationSuffix() {
		if (getSection() == null) {
			return "";
		}
		// A non-empty platform description gets a leading comma so it can follow the location
		// name; an empty one stays empty.
		String platformDescription = TextFormatter.formatPlatformDescription(getContext(), isRideInProgress() ? getSection().getArrival().getArrivalPlatform() : getSection().getDeparture().getDeparturePlatform());
		if(platformDescription.length() > 0) {
			platformDescription = "," + platformDescription;
		}
		return platformDescription;
	}

}
