/*
 * Turns a scheduled time and a real-time minute value into styled display text or into spoken
 * accessibility descriptions; a negative time means the value is absent. Callers configure a
 * formatter through its setters (icons, text appearances, cancellation, layout, time base) and
 * then call buildTimeSpannable or buildAccessibleDescription. Both compute the minutes from now
 * and fall back from a countdown to clock time (buildDisplaySpannable or buildAccessibleTime) once
 * the gap exceeds MAX_COUNTDOWN_TIME. Delay colours come from resolveTimeColor, whose thresholds
 * are read from integer resources named after the time type.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import de.talnolor.app.MainConfig;
import de.talnolor.app.RealtimeDisplayMode;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;

public class TimeDisplayFormatter {
	private final Context context;

	private boolean showDelay = true;
	private boolean compactLayout = true;
	/**
	 * Used to build the resource names that resolveTimeColor looks up for the delay thresholds in
	 * buildDisplaySpannable.
	 */
	private String timeType = "connection";
	/**
	 * Seeded from MainConfig in the constructor. buildDisplaySpannable overrides it locally with
	 * REAL_ICON when only a real time is known.
	 */
	private RealtimeDisplayMode displayMode;
	private int cancelIconRes;
	private int realIconRes;
	private int textAppearance;
	private int secondaryTextAppearance;
	/**
	 * A value of -1 means icons keep their intrinsic size; any value of zero or more caps both
	 * dimensions.
	 */
	private int maxIconSize = -1;

	/**
	 * Passed as the date argument to diffFromNow, so it must be set before any countdown-based
	 * method runs; it defaults to 0.
	 */
	private int timeBase;
	/**
	 * Only the long-form builders look at this flag; short forms ignore cancellation.
	 */
	private boolean cancelled;

	public TimeDisplayFormatter(Context context) {
		displayMode = MainConfig.getInstance2().getDelayedTimeFormat();
		this.context = context;
	}

	public void setCancelIconRes(@DrawableRes int cancelIconRes) {
		this.cancelIconRes = cancelIconRes;
	}

	public void setTimeBase(int timeBase) {
		this.timeBase = timeBase;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public void setDisplayMode(RealtimeDisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	public void setRealIconRes(@DrawableRes int realIconRes) {
		this.realIconRes = realIconRes;
	}

	public void setCompactLayout(boolean compactLayout) {
		this.compactLayout = compactLayout;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setShowDelay(boolean showDelay) {
		this.showDelay = showDelay;
	}

	public void setSecondaryTextAppearance(@StyleRes int secondaryTextAppearance) {
		this.secondaryTextAppearance = secondaryTextAppearance;
	}

	public void setTextAppearance(@StyleRes int textAppearance) {
		this.textAppearance = textAppearance;
	}

	public void setMaxIconSize(int maxIconSize) {
		this.maxIconSize = maxIconSize;
	}

	@ColorInt
	public int resolveTimeColor(@ColorInt int color, int delay, String timeType) {
		// A non-zero colour from the caller always wins, so 0 is the only value that asks for a
		// colour derived from the delay.
		if (color == 0) {
			Resources resources = context.getResources();

			// Integer.MIN_VALUE is treated as "no delay known" and falls back to the on-time
			// colour without reading any threshold resources.
			if (delay == Integer.MIN_VALUE) {
				return ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_ontime);
			}

			// For the type "connection" the name looked up is haf_time_connection_before.
			// getIdentifier returns 0 when no such resource exists, and the defaults below are
			// then kept.
			int beforeTimeId = resources.getIdentifier("haf_time_" + timeType + "_before", "integer", context.getPackageName());
			int inTimeId = resources.getIdentifier("haf_time_" + timeType + "_intime", "integer", context.getPackageName());
			int earlyTimeId = resources.getIdentifier("haf_time_" + timeType + "_toolate", "integer", context.getPackageName());

			int beforeTime = -1; // default
			int inTime = 0; // default
			int earlyTime = 1; // default

			if (beforeTimeId > 0) {
				beforeTime = resources.getInteger(beforeTimeId);
			}

			if (inTimeId > 0) {
				inTime = resources.getInteger(inTimeId);
			}

			if (earlyTimeId > 0) {
				earlyTime = resources.getInteger(earlyTimeId);
			}

			// The checks run from late to early. With the defaults -1/0/1, a delay of 3 or 1 is
			// too late, 0 is on time, and -2 is early; the "later" colour needs resources that
			// widen the gap between intime and toolate.
			if (delay >= earlyTime) {
				return ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_toolate);
			}
			else if (delay > inTime) {
				return ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_later);
			}
			else if (delay <= beforeTime) {
				return ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_before);
			}
			else {
				return ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_ontime);
			}
		}
		else {
			return color;
		}
	}

	/**
	 * Formats a delay as {@code +/-mm}.
	 */
	@NonNull
	public String formatDelay(int scheduledTime, int realTime, boolean isDelaySure) {
		// If either time is missing, no delay can be shown, and the empty string tells
		// buildDisplaySpannable to append nothing.
		if (scheduledTime < 0 || realTime < 0) {
			return "";
		}

		int delay = ConnectionChecksums.timeDifference(scheduledTime, realTime);
		return formatDelayText(delay, isDelaySure);
	}

	/**
	 * Formats a delay as {@code +/-mm}.
	 */
	@NonNull
	public String formatDelayText(int delay, boolean isDelaySure) {
		String circa;
		// A zero delay never gets the circa prefix, whatever the caller passed.
		if (delay == 0) {
			isDelaySure = false;
		}
		Resources resources = context.getResources();
		if (isDelaySure) {
			circa = resources.getString(R.string.haf_delay_circa);
		} else {
			circa = "";
		}

		// Zero goes through the positive format. A negative delay such as -3 is passed as its
		// magnitude 3 to the negative format.
		if (delay >= 0) {
			return circa + resources.getString(R.string.haf_delay_format_positive, delay);
		}
		else {
			return circa + resources.getString(R.string.haf_delay_format_negative, -delay);
		}
	}

	/**
	 * Formats a delay to a human readable string, in long or short form depending on {@code longForm}.
	 */
	@NonNull
	public Spannable buildKidsDelaySpannable(int timeReal, int timeScheduled, boolean isDelaySure, boolean longForm, @ColorInt int timeColor) {
		SpannableStringBuilder s = new SpannableStringBuilder();

		// If either time is missing, an empty builder is returned, with no text and no colour
		// span.
		if (timeReal >= 0 && timeScheduled >= 0) {
			int delta = ConnectionChecksums.timeDifference(timeScheduled, timeReal);
			String delaySure;
			if (isDelaySure) {
				delaySure = context.getString(R.string.haf_delay_circa);
			} else {
				delaySure = "";
			}

			Resources r = context.getResources();

			// The on-time text is appended without the circa prefix; only non-zero deltas can
			// carry it.
			if (delta == 0) {
				s.append(longForm ? context.getString(R.string.haf_kids_delay_format_intime_long) :
						context.getString(R.string.haf_kids_delay_format_intime_short));

			} else if (delta > 0) {
				s.append(delaySure);
				// In long form the quantity string uses delta both to choose the plural form and
				// as the format argument.
				s.append(
					longForm ?
					r.getQuantityString(de.talnolor.android.sbahnberlin.R.plurals.haf_kids_delay_format_positive_long, delta, delta) :
					context.getString(R.string.haf_kids_delay_format_positive_short, delta));

			} else {
				s.append(delaySure);
				s.append(
					longForm ?
					r.getQuantityString(de.talnolor.android.sbahnberlin.R.plurals.haf_kids_delay_format_negative_long, -delta, -delta) :
					context.getString(R.string.haf_kids_delay_format_negative_short, -delta));
			}

			// The colour is always resolved with the "connection" thresholds; the timeType field
			// is ignored here.
			@ColorInt int delayColor = resolveTimeColor(timeColor, delta, "connection");

			s.setSpan(new ForegroundColorSpan(delayColor), 0, s.length(), 0);
		}

		return s;
	}

	/**
	 * Creates the time difference between the given date and time and now in minutes
	 */
	public static int diffFromNow(int date, int time) {
		// Subtracting now from the target means a future time gives a positive result and a past
		// time a negative one.
		return TalnolorDateTime.fromDateTimeInt(date, time).getMinutes() - new TalnolorDateTime().getMinutes();
	}

	@NonNull
	private Spannable createIconSpan(@DrawableRes int res) {
		// A missing resource or drawable gives an empty span, so callers can append the result
		// without checking it.
		if (res == 0) {
			return new SpannableString("");
		}

		Drawable iconDrawable = ContextCompat.getDrawable(context, res);

		if (iconDrawable == null) {
			return new SpannableString("");
		}

		// The image replaces only the second non-breaking space (the span runs from 1 to the end),
		// and the first one stays as a gap before the icon.
		SpannableString s = new SpannableString("\u00A0\u00A0");
		iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
		// The cap is applied only if a side exceeds it, and it forces a square, so a 48x24 icon
		// with a maximum of 32 becomes 32x32.
		if (maxIconSize > -1 && (iconDrawable.getIntrinsicWidth() > maxIconSize || iconDrawable.getIntrinsicHeight() > maxIconSize)) {
			iconDrawable.setBounds(0, 0, maxIconSize, maxIconSize);
		}

		s.setSpan(new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE), 1, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return s;
	}

	public Spannable buildDisplaySpannable(int scheduledTime, int realTime, boolean isDelaySure, boolean longForm, @ColorInt int timeColor) {
		SpannableStringBuilder s = new SpannableStringBuilder();

		RealtimeDisplayMode displayMode;
		// If only a real time exists, REAL_ICON is forced for this call so that the real time
		// becomes the main displayed value.
		if (scheduledTime < 0 && realTime >= 0) {
			displayMode = RealtimeDisplayMode.REAL_ICON;
		} else {
			displayMode = this.displayMode;
		}

		int displayTime = displayMode == RealtimeDisplayMode.REAL_ICON && realTime >= 0 ? realTime : scheduledTime;
		s.append(TextFormatter.formatTimeOrPlaceholder(context, displayTime, true));
		// The main text appearance covers only the clock time; anything appended later gets its
		// own spans.
		s.setSpan(new TextAppearanceSpan(context, textAppearance), 0, s.length(), Spanned.SPAN_PRIORITY);
		// A cancelled departure in long form is struck through and recoloured, then the cancel
		// icon is added; in that case no delay is shown.
		if (longForm && this.cancelled) {
			@ColorInt int cancelColor = ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_cancel);
			s.setSpan(new ForegroundColorSpan(cancelColor), 0, s.length(), 0);
			s.setSpan(new StrikethroughSpan(), 0, s.length(), 0);
			if (!compactLayout) {
				s.append("\n");
			}
			s.append(createIconSpan(cancelIconRes));
		} else if (showDelay) {
			final String delayString;
			// SCHEDULED_REAL shows the real clock time as the second value, while the other modes
			// show a signed delay text.
			if (displayMode == RealtimeDisplayMode.SCHEDULED_REAL) {
				delayString = TextFormatter.formatTimeOrPlaceholder(context, realTime, false);
			} else {
				delayString = formatDelay(realTime, scheduledTime, isDelaySure);
			}
			if (delayString.length() > 0) {
				if (!compactLayout) {
					s.append("\n");
				}
				// In REAL_ICON mode the real time is already the main value, so only the icon is
				// added and delayString is not appended.
				if (displayMode == RealtimeDisplayMode.REAL_ICON) {
					s.append(createIconSpan(realIconRes));
				} else {
					// In compact mode, two clock times on the same line need a space between them;
					// delay texts carry their own sign.
					if (compactLayout && displayMode == RealtimeDisplayMode.SCHEDULED_REAL) {
						s.append(" ");
					}
					s.append(delayString);
					@ColorInt int delayColor = resolveTimeColor(timeColor, ConnectionChecksums.timeDifference(realTime, scheduledTime), timeType);
					if (secondaryTextAppearance > 0) {
						// The span start is measured back from the end, so that only the text just
						// appended is styled, whatever precedes it.
						s.setSpan(new TextAppearanceSpan(context, secondaryTextAppearance), s.length() - delayString.length(), s.length(), 0);
					}
					s.setSpan(new ForegroundColorSpan(delayColor), s.length() - delayString.length(), s.length(), 0);
				}

			}
		}

		return s;
	}

	public Spannable buildTimeSpannable(int scheduledTime, int realTime, boolean isDelaySure, boolean longForm, @ColorInt int timeColor) {
		// With both times missing there is nothing to show, so an empty builder is returned.
		if (scheduledTime < 0 && realTime < 0) {
			return new SpannableStringBuilder();
		}

		// The real time is preferred when known, so a countdown reflects the expected departure
		// rather than the planned one.
		int diffMins = diffFromNow(timeBase, realTime >= 0 ? realTime : scheduledTime);

		// With the default limit of 90, a departure 120 minutes away shows a clock time, while one
		// 15 minutes away shows a countdown.
		if (isCountdownTooLong(diffMins)) {
			return buildDisplaySpannable(scheduledTime, realTime, isDelaySure, longForm, timeColor);
		}

		return buildCountdownSpannable(diffMins, realTime >= 0, longForm);
	}

	private boolean isCountdownTooLong(int diff) {
		// The absolute value is used, so times far in the past also fall back to clock display;
		// without the config key the limit is 90 minutes.
		return Math.abs(diff) > MainConfig.getInstance2().getInt("MAX_COUNTDOWN_TIME", 90);
	}

	@NonNull
	public Spannable buildCountdownSpannable(int diff, boolean realNotScheduled, boolean longForm) {
		SpannableStringBuilder s = new SpannableStringBuilder();
		// longForm is passed as noCa, so the long form never uses the circa wording.
		String countdownText = formatCountdown(diff, longForm, false);
		s.append(countdownText);
		if (longForm && cancelled) {
			@ColorInt int cancelColor = ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_connection_cancel);
			s.setSpan(new ForegroundColorSpan(cancelColor), 0, s.length(), 0);
			s.setSpan(new StrikethroughSpan(), 0, s.length(), 0);
		}
		// The real-time icon marks countdowns derived from a real time rather than from the
		// schedule.
		if (realNotScheduled) {
			s.append(createIconSpan(realIconRes));
		}

		return s;
	}

	private String formatCountdown(int diff, boolean noCa, boolean forAccessibility) {
		boolean showCircaTime;
		// The circa variants are used only when COUNTDOWN_MODE equals "CA" and the caller has not
		// suppressed them.
		if ("CA".equals(MainConfig.getInstance2().getString("COUNTDOWN_MODE", ""))) {
			showCircaTime = !noCa;
		} else {
			showCircaTime = false;
		}

		// Negative diffs use the past-time plurals with the magnitude, zero uses a single string,
		// and positive diffs use the upcoming plurals; forAccessibility switches each choice to
		// the description resources.
		if (diff < 0) {
			return context.getResources().getQuantityString(
				showCircaTime ?
					(forAccessibility ? de.talnolor.android.sbahnberlin.R.plurals.haf_descr_stationlist_countdown_vor_ca : de.talnolor.android.sbahnberlin.R.plurals.haf_format_stationlist_countdown_vor_ca_plural) :
					(forAccessibility ? de.talnolor.android.sbahnberlin.R.plurals.haf_descr_stationlist_countdown_vor : de.talnolor.android.sbahnberlin.R.plurals.haf_format_stationlist_countdown_vor_plural),
				Math.abs(diff), Math.abs(diff)
			);
		} else if (diff == 0) {
			return context.getString(showCircaTime ? R.string.haf_format_stationlist_countdown_now_ca : R.string.haf_format_stationlist_countdown_now);
		} else {
			return context.getResources().getQuantityString(
				showCircaTime ?
					(forAccessibility ? de.talnolor.android.sbahnberlin.R.plurals.haf_descr_stationlist_countdown_in_ca : de.talnolor.android.sbahnberlin.R.plurals.haf_format_stationlist_countdown_in_ca) :
					(forAccessibility ? de.talnolor.android.sbahnberlin.R.plurals.haf_descr_stationlist_countdown_in : de.talnolor.android.sbahnberlin.R.plurals.haf_format_stationlist_countdown_in),
				Math.abs(diff), Math.abs(diff)
			);
		}
	}

	public String buildAccessibleTime(int scheduledTime, int realTime) {
		// If the scheduled time is missing, the real time stands in as the main value and the
		// real-time part stays empty.
		String scheduledTimeDescription = TextFormatter.formatTimeOrPlaceholder(context, scheduledTime < 0 ? realTime : scheduledTime, false);
		String realTimeDescription = scheduledTime < 0 ? "" : TextFormatter.formatTimeOrPlaceholder(context, realTime, false);
		// The delay counts as 0 whenever either time is missing.
		int delay = scheduledTime < 0 || realTime < 0 ? 0 : ConnectionChecksums.timeDifference(realTime, scheduledTime);

		// With no separate real time, only the single time is spoken.
		if (realTimeDescription.isEmpty()) {
			return scheduledTimeDescription;
		}

		if (displayMode == RealtimeDisplayMode.REAL_ICON) { // ONLY REAL TIME
			return context.getString(R.string.haf_descr_estimated_time, realTimeDescription);
		} else if (delay == 0 || displayMode == RealtimeDisplayMode.SCHEDULED_DELAY) { // DELAY
			return context.getString(R.string.haf_descr_time_with_delay, scheduledTimeDescription, formatDelayDescription(delay));
		} else if (displayMode == RealtimeDisplayMode.SCHEDULED_REAL) { // SCHEDULED AND REAL TIME
			return context.getString(R.string.haf_descr_scheduled_estimated_time, scheduledTimeDescription, realTimeDescription);
		}

		// Any other mode with a non-zero delay gets an empty description.
		return "";

	}

	private String formatDelayDescription(int delay) {
		if (delay > 0) {
			// Delay minutes are converted with minutesToHhmm before formatDuration, so a delay of
			// 75 is passed on in hour-and-minute form.
			return context.getString(R.string.haf_descr_delay_positive, TextFormatter.formatDuration(context, ConnectionChecksums.minutesToHhmm(delay), false));
		} else if (delay < 0) {
			return context.getString(R.string.haf_descr_delay_negative, TextFormatter.formatDuration(context, ConnectionChecksums.minutesToHhmm(-delay), false));
		} else {
			// The trailing space follows the in-time phrase in the string it is inserted into.
			return context.getString(R.string.haf_descr_in_time) + " ";
		}
	}

	public String buildAccessibleDescription(int scheduledTime, int realTime) {
		if (scheduledTime < 0 && realTime < 0) {
			return ""; // no data given
		}

		// As in buildTimeSpannable, the real time is preferred when computing the minutes from
		// now.
		int diffMins = diffFromNow(timeBase, realTime >= 0 ? realTime : scheduledTime);

		if (isCountdownTooLong(diffMins)) {
			// too far away for a countdown, so the time itself is described
			return buildAccessibleTime(scheduledTime, realTime);
		}

		// Passing realTime >= 0 as noCa means only schedule-based countdowns can use the circa
		// wording.
		String countdownString = formatCountdown(diffMins, realTime >= 0, true);

		// Real-time countdowns get the spoken form of the status that the real-time icon shows on
		// screen.
		if (realTime >= 0) {
			countdownString += " ";
			countdownString += context.getString(R.string.haf_descr_stationtable_rt_icon_status);
		}

		return countdownString;
	}
}
