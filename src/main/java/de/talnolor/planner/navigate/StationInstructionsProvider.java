/*
 * Formats the station step: a title naming the boarding stop, a subtitle with departure times, and
 * a description made of line badges. The subtitle lists the trip and its grouped alternatives,
 * bolds the next time that has not passed and adds its platform. buildStopPairs collects a
 * (connection, first leg) pair per departure, findHighlightIndex picks the upcoming one, and
 * buildFrequencyText joins their times.
 */
package de.talnolor.planner.navigate;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Pair;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.formatter.TripFormatter;
import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.span.StopTextSpan;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TimeDisplayFormatter;

import java.util.ArrayList;
import java.util.List;

public class StationInstructionsProvider implements TripFormatter {

    @NonNull
    private Context context;
    @NonNull
    private TimeDisplayFormatter formatter;

    public StationInstructionsProvider(@NonNull Context context) {
        this.context = context;
        this.formatter = new TimeDisplayFormatter(context);
    }

    @NonNull
    @Override
    public CharSequence getTitle(ConnectionSet trip) {
        return context.getString(
                R.string.haf_kids_navigate_enter_station_instruction,
                trip.getOriginName()
        );
    }

    @NonNull
    @Override
    public CharSequence getSubtitle(@Nullable ConnectionSet trip) {
        // Returns an empty builder when trip is null or the times come out empty, so callers
        // always get a non-null value.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (trip != null) {
            List<Pair<Connection, Leg>> stops = buildStopPairs(trip);
            int startIndex = findHighlightIndex(stops, trip.getStart().getDaysSince1980());
            // If all stops are in the past, show the first one instead
            if (startIndex < 0) {
                startIndex = 0;
            }
            CharSequence frequenciesText = buildFrequencyText(context, trip, stops, startIndex);
            if (frequenciesText.length() > 0) {
                // Names the origin of the highlighted stop, which need not be the trip's own; with
                // index 2 it is the second grouped connection that has legs.
                builder.append(context.getString(
                        R.string.haf_kids_navigate_enter_station_additional_text_line_1,
                        stops.get(startIndex).first.getOriginName()
                ));
                builder.append(frequenciesText);

                String platform = null;
                if (startIndex >= 0 && startIndex < stops.size()) {
                    platform = stops.get(startIndex).second.getDeparturePlatform();
                }
                // The platform line appears only when the highlighted leg reports a departure
                // platform; its resource string is parsed as HTML.
                if (platform != null) {
                    builder.append(Html.fromHtml(context.getString(
                            R.string.haf_kids_navigate_enter_station_additional_text_line_3,
                            platform
                    )));
                }
            }
        }

        return builder;
    }

    @NonNull
    @Override
    public CharSequence getDescription(ConnectionSet trip) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        ConnectionGroup group = trip.getGroup();
        if (group != null && group.getItems() != null) {
            List<Connection> lines = group.getItems();
            List<String> names = new ArrayList<>();
            // Seeding with the trip's origin keeps its own line out. Each other origin name gets
            // one badge, separated by spaces; with the trip on S1 and items S1, S2, S2, S5, the
            // result is badges S2 and S5.
            names.add(trip.getOriginName());

            for (Connection other : lines) {
                if (!names.contains(other.getOriginName())) {
                    names.add(other.getOriginName());
                    if (sb.length() > 0) {
                        sb.append(" ");
                    }
                    appendProductBadge(sb, other);
                }
            }
        }

        return sb;
    }

    @NonNull
    private List<Pair<Connection, Leg>> buildStopPairs(@Nullable ConnectionSet trip) {
        List<Pair<Connection, Leg>> stops = new ArrayList<>();

        if (trip != null) {
            // The trip always comes first, so index 0 of the stop list is its own departure.
            stops.add(new Pair<>(trip, trip.getDeparture()));

            ConnectionGroup group = trip.getGroup();
            if (group != null && group.getItems() != null) {
                List<Connection> items = group.getItems();

                for (int i = 0; i < items.size(); i++) {
                    Connection node = items.get(i);
                    Journey2 journey = node.getJourney();

                    // Grouped connections without a journey or without legs are skipped, so stop
                    // indices need not match group indices.
                    if (journey != null && journey.getLegCount() != 0) {
                        stops.add(new Pair<>(node, journey.getLeg(0)));
                    }
                }
            }
        }

        return stops;
    }

    @NonNull
    private CharSequence buildFrequencyText(
            @NonNull Context context,
            @NonNull ConnectionSet trip,
            @NonNull List<Pair<Connection, Leg>> stops,
            int withHighlightAt
    ) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        for (int i = 0; i < stops.size(); i++) {
            // The divider goes between entries, never before the first; three stops give time,
            // divider, time, divider, time.
            if (sb.length() > 0) {
                sb.append(context.getString(R.string.haf_frequency_alternative_divider));
            }

            Leg leg = stops.get(i).second;
            int departureTime = leg.getDepartureTime();
            int realtimeDeparture = leg.getRealtimeDeparture();
            boolean isReachable = leg.isRequested();
            boolean isRealtime = leg.isRealtime();

            // The formatter is shared by this provider, so its time base is set before each use.
            formatter.setTimeBase(trip.getStart().getDaysSince1980());
            Spannable spannable = formatter.buildDisplaySpannable(
                    departureTime, realtimeDeparture, isReachable, isRealtime, leg.getDepartureTimeColor());

            // Only one entry is bolded; getSubtitle replaces a -1 index with 0 before calling
            // this.
            if (i == withHighlightAt) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        spannable.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            sb.append(spannable);
        }

        return sb;
    }

    private int findHighlightIndex(
            @NonNull List<Pair<Connection, Leg>> stops,
            int baseTime
    ) {
        int currentTime = new TalnolorDateTime().getMinutes();

        for (int i = 0; i < stops.size(); i++) {
            Leg leg = stops.get(i).second;
            int arrival = new TalnolorDateTime(
                    baseTime,
                    ConnectionChecksums.getTransferTime(leg, true)
            ).getMinutes();
            // Zero or negative times are skipped, and the first stop at or after now wins. With
            // now at 600 and stops at 590, 605 and 620, it returns index 1.
            if (arrival > 0 && arrival >= currentTime) {
                return i;
            }
        }

        // -1 means every stop is in the past or has no usable time.
        return -1;
    }

    private void appendProductBadge(
            @NonNull SpannableStringBuilder sb,
            @NonNull LocationInfo origin) {
        ProductIconHelper iconHelper = new ProductIconHelper(context, origin);
        String originName = origin.getOriginName();
        SignetConfig signetConf = new SignetConfig(context);
        // Colour, signet type, value and text all come from ProductIconHelper for this connection.
        signetConf.setColors(iconHelper.getColor(), iconHelper.getSignetType(),
                iconHelper.getSignetValue());
        signetConf.setIconName(iconHelper.getSignetText());
        signetConf.setBold(AppConfig.getInstance()
                .getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false));
        signetConf.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.haf_mini), 0,
                context.getResources().getDimensionPixelSize(R.dimen.haf_mini));
        StopTextSpan spannerText = new StopTextSpan(context, signetConf, null);

        int startPos = sb.length();
        sb.append(originName);
        // The badge span covers exactly the appended name; EXCLUSIVE_EXCLUSIVE keeps later text,
        // such as the separating space, outside it.
        sb.setSpan(spannerText, startPos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
