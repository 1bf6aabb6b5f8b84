package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.Leg;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.RealtimeMessageAdapter;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.TextFormatter;

/**
 * Helpers to generate stations based formatted texts for views and accessibility
 * labels / descriptions for the changeable elements of the views bound to a
 * single station entry.
 */
public class EntryTextFormatter {

    private final Context context;

    public static EntryTextFormatter create(@NonNull Context context) {
        return new EntryTextFormatter(context);
    }

    private EntryTextFormatter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * @return the text representation of the entrys platform, formatted so it
     * can be used for device rendering.
     */
    public @Nullable String formatPlatform(@Nullable Leg stop, boolean isDeparture) {
        // A null stop gives null, never an empty string.
        return stop != null ?
                TextFormatter.formatPlatformDescription(context, isDeparture ?
                        stop.getDeparturePlatform() : stop.getArrivalPlatform()) : null;
    }

    public @NonNull String formatStationDescription(@NonNull Leg stop, boolean isDeparture) {
        return context.getResources().getString(isDeparture ? R.string.haf_descr_departure_station : R.string.haf_descr_arrival_station, stop.getLocation().getName());
    }

    /**
     * Creates the viewable text for the direction of departure of this entry,
     * directly as rendered text for the directions views.
     *
     * @param entry the entry to create a text for
     * @return the direction text for this entry or null if no entry is given.
     */
    public @Nullable CharSequence formatJourney(@Nullable ConnectionListEntry entry, boolean isDeparture) {
        // A null entry gives null.
        return entry != null ? TextFormatter.getDirectionText(context, entry, isDeparture) : null;
    }

    /**
     * Creates the product icon of the given entry.
     *
     * @param entry - the StationBoards entry to retrieve the product data from.
     * @return the product icon or null if no entry is given.
     */
    public @Nullable Drawable createProductIcon(@Nullable ConnectionListEntry entry) {
        Drawable productIcon = null;
        if (entry != null) {
            ProductIconHelper iconHelper = new ProductIconHelper(context, entry);
            productIcon = iconHelper.getIcon();

        }
        return productIcon;
    }

    /**
     * Decides the adapter creation according to config support for message tags:
     * if tag based messages are enabled in config a tag based message adapter
     * for the journey messages will be returned.
     * If tags are disabled standard journey messages will be added to the
     * adapter instead.
     *
     * @param entry the boarding list entry to retrieve the message information from.
     * @return an adapter containing all messages for the entry.
     */

    public @Nullable BaseDataAdapter createMessageAdapter(@Nullable ConnectionListEntry entry) {
        // A null entry always gives null, whatever the config. With tags on messages the adapter
        // reads the StationBoardJourney container; otherwise a RealtimeMessageAdapter wraps the
        // entry's section.
        if (entry != null && AppConfig2.getInstance3().isUseTagsOnMessages()) {
            //noinspection unchecked
            return new DetailListAdapter<>(context, MessageMapping.getInstance(context)
                    .getContainer("StationBoardJourney"),
                    entry.getSection(), false);
        } else if (entry != null) {
            //noinspection unchecked
            return new RealtimeMessageAdapter<>(context, entry.getSection());
        }
        return null;
    }

    /**
     * Decides the adapter creation for message icons according to config support
     * for message tags: If tags are disabled this will return null, otherwise
     * a tag based adapter for the journey info messages will be returned.
     *
     * @param entry the boarding list entry to retrieve tags from.
     * @return an adapter to display the message icons.
     */

    public @Nullable BaseDataAdapter createMessageIconAdapter(@Nullable ConnectionListEntry entry) {
        // This returns null when the entry is null or tags on messages are off, which keeps the
        // icon list hidden through MessageIconListVisibleMapper.
        if (entry != null && AppConfig2.getInstance3().isUseTagsOnMessages()) {
            //noinspection unchecked
            return new DetailListAdapter<>(context, MessageMapping.getInstance(context)
                    .getContainer("StationBoardJourneyInfo"),
                    entry.getSection(), false);
        }
        return null;
    }


    /**
     * Creates a formatted string content description for provided
     * station table entry.
     *
     * @return String content description for provided table entry.
     */
    public String buildDescription(@NonNull ConnectionListEntry entry,
                                   boolean isDeparture,
                                   boolean isCountdown,
                                   boolean wasCancelled,
                                   int daysIntValue,
                                   boolean isChanged,
                                   boolean isStationNameVisible,
                                   @Nullable BaseDataAdapter messageAdapter,
                                   @Nullable BaseDataAdapter messageIconAdapter) {
        // Parts are appended in reading order for a screen reader, so reordering these calls
        // changes the spoken sentence. The order is: departures/arrivals label, time,
        // connection-canceled note, product followed by ": ", journey, platform and changed note,
        // cancelled note, station description, then message subtitles.
        Leg stop = entry.getSection();
        StringBuilder descriptionBuilder = new StringBuilder(context.getString(
                isDeparture ? R.string.haf_descr_stationlist_departures :
                        R.string.haf_descr_stationlist_arrivals));
        appendTime(descriptionBuilder, stop, isDeparture, isCountdown, daysIntValue);
        appendConnectionCanceled(descriptionBuilder, stop);
        appendStop(descriptionBuilder, entry, stop);
        appendJourney(descriptionBuilder, entry, isDeparture);
        appendPlatform(descriptionBuilder, stop, isDeparture, isChanged);
        appendCancelled(descriptionBuilder, wasCancelled);
        appendStationDescription(descriptionBuilder, stop, isDeparture, isStationNameVisible);
        appendMessages(descriptionBuilder, messageAdapter, messageIconAdapter);
        return descriptionBuilder.toString();
    }

    private void appendCancelled(@NonNull StringBuilder accessibleDescription,
                                 boolean wasCancelled) {
        // Appends nothing when not cancelled; otherwise "; " and the cancelled text.
        accessibleDescription
                .append(wasCancelled ? "; " + context.getString(R.string.haf_ov_rt_cancelled) : "");
    }

    private void appendTime(@NonNull StringBuilder accessibleDescription, @NonNull Leg stop,
                            boolean isDeparture, boolean isCountdown, int daysIntValue) {

        // The time base is the entry's day value, the same for countdown and clock-time output.
        TimeDisplayFormatter timeFormatter = new TimeDisplayFormatter(context);
        timeFormatter.setTimeBase(daysIntValue);
        accessibleDescription.append(" ");
        // Countdown mode uses buildAccessibleDescription, otherwise buildAccessibleTime. Both
        // receive the same minute value and realtime value.
        accessibleDescription
                .append(isCountdown ? timeFormatter.buildAccessibleDescription(
                        isDeparture ? stop.getDepartureTime() : stop.getArrivalTime(),
                        isDeparture ? stop.getRealtimeDeparture() : stop.getRealtimeArrival())
                        : timeFormatter.buildAccessibleTime(
                        isDeparture ? stop.getDepartureTime() : stop.getArrivalTime(),
                        isDeparture ? stop.getRealtimeDeparture() : stop.getRealtimeArrival()));
    }

    private void appendConnectionCanceled(StringBuilder accessibleDescription, Leg stop) {
        // The leading space is appended even when no note follows.
        accessibleDescription.append(" ");
        accessibleDescription.append(
                stop.hasWarning() || stop.isRealtime() ?
                        context.getString(R.string.haf_descr_conn_connection_canceled) + " " : "");
    }

    private void appendStop(@NonNull StringBuilder accessibleDescription,
                            @NonNull ConnectionListEntry entry, @NonNull Leg stop) {
        accessibleDescription
                .append(ConnectionDescriptions.productNameOfDeparture(context, stop.getLocation(), entry));
        accessibleDescription.append(": ");
    }

    private void appendJourney(@NonNull StringBuilder accessibleDescription,
                               @NonNull ConnectionListEntry entry,
                               boolean isDeparture) {
        accessibleDescription.append(ConnectionDescriptions.directionDescription(context, entry, isDeparture));
        accessibleDescription.append(" ");
    }

    private void appendPlatform(@NonNull StringBuilder accessibleDescription,
                                @NonNull Leg stop,
                                boolean isDeparture,
                                boolean isChanged) {
        String platform = formatPlatform(stop, isDeparture);
        // The platform block is added only when the formatted platform is non-empty. The
        // separating spaces are appended regardless.
        accessibleDescription.append(!TextUtils.isEmpty(platform) ? " " +
                context.getString(R.string.haf_descr_stop_departure_platform_block, platform) : "");
        accessibleDescription.append(" ");
        accessibleDescription
                .append(isChanged ? context.getString(R.string.haf_descr_conn_connection_platform_changed) : "");
        accessibleDescription.append(" ");
    }

    private void appendStationDescription(@NonNull StringBuilder accessibleDescription,
                                          @NonNull Leg stop, boolean isDeparture,
                                          boolean isStationNameVisible) {
        // "; " prefixes the station text only when the station name is shown.
        accessibleDescription.append(isStationNameVisible ? "; " + formatStationDescription(stop, isDeparture) : "");
    }

    /**
     * Append message information to provide useful messages.
     *
     * @param accessibleDescription the description builder.
     * @param messageAdapter        an adapter providing access to the adapters content by
     *                              getSubtitle().
     * @param messageIconAdapter    an adapter providing access to the adapters content by
     *                              getSubtitle().
     */
    private void appendMessages(@NonNull StringBuilder accessibleDescription,
                                @Nullable BaseDataAdapter messageAdapter,
                                @Nullable BaseDataAdapter messageIconAdapter) {
        // Icon messages come before the other messages. Each non-null adapter adds "; " and its
        // subtitle, while a null adapter adds nothing.
        if (messageIconAdapter != null) {
            accessibleDescription.append("; ");
            accessibleDescription.append(messageIconAdapter.getSubtitle());
        }
        if (messageAdapter != null) {
            accessibleDescription.append("; ");
            accessibleDescription.append(messageAdapter.getSubtitle());
        }
    }
}
