/*
 * Builds the texts a user shares about a Connection2: a long message with a header and either a
 * personalized arrival sentence or per-leg details, a one-line summary, share titles, and a
 * calendar insert intent. All strings come from formatted string resources filled with names,
 * times and platforms read from the connection and its sections. Calendar export reports OK or
 * ERROR to an optional ExportResultListener, which may be null.
 */
package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.export.ExportResultListener;

import java.util.TimeZone;

public class ShareUtils {

    /**
     * Creates a share message for standard connections.
     *
     * @param context the context to use the string resources
     * @param connection the connection
     * @param isArrivalTime use short arrival time only
     * @param arrivalName optional name to personalize the arrival description
     * @return The connection details as plain text string
     */
    public static String buildShareMessage(Context context, Connection2 connection, boolean isArrivalTime, String arrivalName) {
        StringBuilder sb = new StringBuilder();
        // The header with date, number of changes and duration always comes first; the flag then
        // chooses between the short arrival text and the full leg list.
        appendShareHeader(sb, context, connection);
        if (isArrivalTime) {
            appendPersonalizedArrival(context, connection, sb, arrivalName);
        } else {
            appendJourneyDetails(context, connection, sb);
        }
        return sb.toString();
    }

    private static void appendPersonalizedArrival(Context context, Connection2 connection, StringBuilder sb, String name) {
        // The arrival time value is paired with the connection's start day to build the date and
        // time shown.
        TalnolorDateTime arrTime = new TalnolorDateTime(connection.getStart().getDaysSince1980(), connection.getArrival().getArrivalTime());
        String arrDateTime = TextFormatter.formatDate(context, arrTime) + ", " + TextFormatter.formatTimeShort(context, arrTime);

        // A lastTrainIndex below 0 leaves the line name empty in the message.
        int arrTrain = ConnectionChecksums.lastTrainIndex(connection);
        String arrLine = arrTrain < 0 ? "" : TextFormatter.getSectionName(context, connection.getSection(arrTrain));

        String arrPart = connection.getArrival().getLocation().getName();
        // The platform part is added only when the arrival platform is non-null and non-empty.
        if (connection.getArrival().getArrivalPlatform() != null && !connection.getArrival().getArrivalPlatform().isEmpty()) {
            arrPart += ", " + context.getString(R.string.haf_platform_format, connection.getArrival().getArrivalPlatform());
        }
        // A non-empty name selects the personalized template, which takes the name as a fourth
        // argument.
        if (!TextUtils.isEmpty(name)) {
            sb.append(context.getString(R.string.haf_share_arrival_description_personalized, arrDateTime, arrLine, arrPart, name));
        } else {
            sb.append(context.getString(R.string.haf_share_arrival_description, arrDateTime, arrLine, arrPart));
        }
    }

    private static void appendJourneyDetails(Context context, Connection2 connection, StringBuilder sb) {
        for (int i = 0; i < connection.getLegCount(); i++) {
            JourneySection section = connection.getSection(i);
            // Legs are numbered "1)", "2)" and so on, followed by two tabs, only when there is
            // more than one leg.
            if (connection.getLegCount() > 1) {
                sb.append(i + 1).append(")\t\t");
            }

            sb.append(TextFormatter.getSectionDescription(context, section));
            sb.append("\n");

            // Only ConnectionSet sections show their end name as a "-> " line, and the placeholder
            // "---" is never shown.
            if (section instanceof ConnectionSet) {
                String interchange = ((ConnectionSet) section).getEndName();
                if (interchange != null && !interchange.equals("---")) {
                    sb.append("-> ").append(interchange).append("\n");
                }
            }

            // departure and arrival lines for sets and for the first and last leg
            if ((section instanceof ConnectionSet) || i == 0 || i == connection.getLegCount() - 1) {
                // With three legs and no ConnectionSet, legs 1 and 3 get departure and arrival
                // lines while leg 2 shows only its description.
                sb.append(context.getString(R.string.haf_share_departure_long,
                        TextFormatter.formatTimeOrPlaceholder(context, section.getDeparture().getDepartureTime(), false),
                        section.getDeparture().getLocation().getName()
                ));
                if (!TextUtils.isEmpty(section.getDeparture().getDeparturePlatform())) {
                    sb.append(", ").append(context.getString(R.string.haf_share_platform_long, section.getDeparture().getDeparturePlatform()));
                }
                sb.append("\n");

                sb.append(context.getString(R.string.haf_share_arrival_long,
                        TextFormatter.formatTimeOrPlaceholder(context, section.getArrival().getArrivalTime(), false),
                        section.getArrival().getLocation().getName()
                ));
                if (!TextUtils.isEmpty(section.getArrival().getArrivalPlatform())) {
                    sb.append(", ").append(context.getString(R.string.haf_share_platform_long, section.getArrival().getArrivalPlatform()));
                }
                sb.append("\n");
            }

            // A blank line separates legs; the last leg gets none here.
            if (i != connection.getLegCount() - 1) {
                sb.append("\n");
            }
        }

        // remove new line at end if needed
        if (sb.lastIndexOf("\n") == sb.length() - 1) {
            // The last leg always gets an arrival line ending in a newline, which is removed so
            // the message ends with that line.
            sb.deleteCharAt(sb.length() - 1);
        }

    }

    private static void appendShareHeader(StringBuilder sb, Context context, Connection2 connection) {
        sb.append(context.getString(R.string.haf_share_message_header,
                TextFormatter.formatDateStyled(context, connection.getStart(), true, TimeFormatStyle.SHORT_NODAY),
                connection.getNumberOfChanges(),
                TextFormatter.formatDurationDetailed(context, connection.getTripDuration(), true, false)
        ));
    }

    /**
     * Creates a simple connection description without newline chars for different purposes.
     *
     * @param context the context to use the string resources
     * @param connection the connection
     * @return The connection details as plain text string
     */
    public static String buildShortShareText(Context context, Connection2 connection) {
        StringBuilder sb = new StringBuilder();

        // trainIndexRange gives the first and last train section indices; when it returns null,
        // section 0 serves as both start and end.
        int[] trainIndices = ConnectionChecksums.trainIndexRange(connection);
        if (trainIndices == null) {
            trainIndices = new int[] { 0, 0 };
        }

        // The first part names the date and departure place of the first train section, then in
        // parentheses its title when present, its departure time and its platform when present.
        JourneySection section = connection.getSection(trainIndices[0]);
        sb.append(context.getString(R.string.haf_share_departure_prefix_short,
                TextFormatter.formatDateStyled(context, connection.getStart(), true, TimeFormatStyle.SHORT_NODAY),
                section.getDeparture().getLocation().getName()
        ));
        sb.append(" (");
        if (!TextUtils.isEmpty(section.getTitle())) {
            sb.append(section.getTitle()).append(", ");
        }

        sb.append(context.getString(R.string.haf_share_departure_short,
                TextFormatter.formatTimeOrPlaceholder(context, section.getDeparture().getDepartureTime(), false)
        ));
        if (!TextUtils.isEmpty(section.getDeparture().getDeparturePlatform())) {
            sb.append(", ").append( context.getString(R.string.haf_share_platform_short, section.getDeparture().getDeparturePlatform()));
        }
        // Each parenthesized group ends with ") ", so the text ends with a space when via parts
        // follow.
        sb.append(") ");

        // The arrival part comes from the last train section, not from the connection's overall
        // arrival.
        section = connection.getSection(trainIndices[1]);
        sb.append(context.getString(R.string.haf_share_arrival_prefix_short, section.getArrival().getLocation().getName()));
        sb.append(" (");
        sb.append(context.getString(R.string.haf_share_arrival_short,
                TextFormatter.formatTimeOrPlaceholder(context, section.getArrival().getArrivalTime(), false)
        ));
        if (!TextUtils.isEmpty(section.getArrival().getArrivalPlatform())) {
            sb.append(", ").append( context.getString(R.string.haf_share_platform_short, section.getArrival().getArrivalPlatform()));
        }
        sb.append(")");

        boolean first = true;
        // Each ConnectionSet after the first train section, up to the last one, adds a via part at
        // its departure stop; with range {1, 3} and a set only at index 3, one via appears.
        for (int i = trainIndices[0] + 1; i <= trainIndices[1]; i++) {
            if (connection.getSection(i) instanceof ConnectionSet) {
                section = connection.getSection(i);
                // The first via is separated by ", " and uses the via_1 template; later ones
                // follow directly with via_n.
                if (first) {
                    sb.append(", ").append(context.getString(R.string.haf_share_via_1, section.getDeparture().getLocation().getName())).append(" ");
                } else {
                    sb.append(context.getString(R.string.haf_share_via_n, section.getDeparture().getLocation().getName())).append(" ");
                }
                sb.append("(");

                sb.append(section.getTitle()).append(", ");

                sb.append(context.getString(R.string.haf_share_departure_short, TextFormatter.formatTimeOrPlaceholder(context, section.getDeparture().getDepartureTime(), false)));
                if (!TextUtils.isEmpty(section.getDeparture().getDeparturePlatform())) {
                    sb.append(", ").append( context.getString(R.string.haf_share_platform_short, section.getDeparture().getDeparturePlatform()));
                }
                sb.append(") ");
                first = false;
            }
        }

        return sb.toString();
    }

    @SuppressLint("StringFormatMatches")
    private static String getShareTitleLong(Context context, Connection2 connection) {
        return context.getString(R.string.haf_share_title_long,
                connection.getDeparture().getLocation().getName(),
                connection.getArrival().getLocation().getName(),
                TextFormatter.formatDateStyled(context, connection.getStart(), true, TimeFormatStyle.SHORT_NODAY),
                TextFormatter.formatTime(context, new TalnolorDateTime(0, connection.getDeparture().getDepartureTime()), false),
                TextFormatter.formatTimeOrPlaceholder(context, connection.getDeparture().getDepartureTime(), false),
                TextFormatter.formatTimeOrPlaceholder(context, connection.getArrival().getArrivalTime(), false));
    }

    public static String getShareTitle(Context context, Connection2 connection, boolean isArrivalTime) {
        if (isArrivalTime) {
            // The arrival variant names only the departure location; otherwise the long title with
            // both stops, date and times is used.
            return context.getString(R.string.haf_share_arrival_title, connection.getDeparture().getLocation().getName());
        } else {
            return ShareUtils.getShareTitleLong(context, connection);
        }
    }

    @SuppressLint("StringFormatMatches")
    private static String getCalendarTitle(Context context, Connection2 connection) {
        // The calendar title holds both stop names and the departure time, without a date.
        return context.getString(R.string.haf_share_title_long_calendar,
                connection.getDeparture().getLocation().getName(),
                connection.getArrival().getLocation().getName(),
                TextFormatter.formatTime(context, new TalnolorDateTime(0, connection.getDeparture().getDepartureTime()), false));
    }

    public static void exportToCalendar(Context context, Connection2 connection, String body, ExportResultListener resultListener) {
        // A null connection is reported as ERROR to the listener, if there is one, and nothing is
        // launched.
        if (connection == null) {
            if (resultListener != null) {
                resultListener.onResult(TalnolorDataTypes.ExportResultCode.ERROR);
            }
        } else {
            // The start combines the connection's start day with its departure time value.
            long startTime = TalnolorDateTime.fromDateTimeInt(connection.getStart().getDaysSince1980(), connection.getDeparture().getDepartureTime()).getMillis();
            // The event ends at the connection's arrival, on the start day or a later one (hhmm of
            // 2400 or more).
            long endTime = TalnolorDateTime.fromDateTimeInt(connection.getStart().getDaysSince1980(), connection.getArrival().getArrivalTime()).getMillis();
            String location = connection.getDeparture().getLocation().getName();
            // The CALENDAR_EXPORT_DEP_LOCATION_WITH_PLATFORM setting, off by default, adds the
            // departure platform to the event location when one is set.
            if(AppConfig2.getInstance3().getBoolean("CALENDAR_EXPORT_DEP_LOCATION_WITH_PLATFORM", false) &&
               !TextUtils.isEmpty(connection.getDeparture().getDeparturePlatform())){
             location += ", " + context.getResources().getString(R.string.haf_descr_platform, connection.getDeparture().getDeparturePlatform());
            }
            insertCalendarEvent(context, startTime, endTime, ShareUtils.getCalendarTitle(context, connection), body, location, resultListener);
        }
    }

    /**
     * CalendarContract and its event extras were added to the platform in API level 14.
     */
    @TargetApi(14)
    private static void insertCalendarEvent(Context context, long dtStartMillis, long dtEndMillis, @NonNull String title, @NonNull String description, @NonNull String location, ExportResultListener resultListener) {
        TimeZone tz = TimeZone.getDefault();
        // Each instant is shifted back by the default zone's offset at that instant; at UTC+1 an
        // input of 36,000,000 becomes 32,400,000.
        long startMillis = dtStartMillis - tz.getOffset(dtStartMillis);
        long endMillis = dtEndMillis - tz.getOffset(dtEndMillis);
        try {
            Intent calIntent = new Intent(Intent.ACTION_INSERT);
            calIntent.setData(Events.CONTENT_URI);
            calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                     .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                     .putExtra(Events.TITLE, title)
                     .putExtra(Events.DESCRIPTION, description)
                     .putExtra(Events.EVENT_LOCATION, location);
            // OK is reported right after the insert screen is requested, before the user saves or
            // discards the event.
            context.startActivity(calIntent);
            if (resultListener != null) {
                resultListener.onResult(TalnolorDataTypes.ExportResultCode.OK);
            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException, raised when no app handles ACTION_INSERT on the
            // events URI, turns into ERROR.
            if (resultListener != null) {
                resultListener.onResult(TalnolorDataTypes.ExportResultCode.ERROR);
            }
        }
    }

}
