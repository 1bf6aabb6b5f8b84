package de.talnolor.notification.push;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeDisplayFormatter;

/**
 * A single departure or arrival alert.
 */
public class StopAlert {

    /** Journey text */
    private String shortText;

    /** Journey text */
    private String longText;

    /** Stop time */
    private TalnolorDateTime time;

    /** departure or arrival? */
    private boolean departure;

    /** Lead time in minutes */
    private int leadMinutes;

    /** Is a journey selected */
    private boolean journey;

    /** Index of the section within the connection */
    private int index;

    /** Is alert enabled? */
    private boolean enabled;

    /** Is alert active */
    private boolean active;

    /** Connection checksum */
    private String checksum;

    /** Alert type */
    private AlertType type;

    /** Connection label */
    private String label;

    /**
     * Create an alert with default values
     */
    public StopAlert() {
        // An alert built without a connection is enabled and active, has type DEFAULT and has
        // empty texts.
        this.shortText = "";
        this.longText = "";
        this.time = new TalnolorDateTime();
        this.departure = false;
        this.leadMinutes = 0;
        this.journey = false;
        this.index = 0;
        this.enabled = true;
        this.active = true;
        this.checksum = "";
        this.type = AlertType.DEFAULT;
        this.label = "";
    }

    /**
     * Create a notification item based on the given connection
     * @param context application context
     * @param conn connection to be observed
     * @param sectionIndex index of the next journey to be observed
     * @param departure true - notify on departure, false - notify on arrival
     * @param leadTimeMinutes lead time for notifications in minutes
     * @param enabled true - alarm is active, false - alarm should not sound
     * @param active true - the alert is active
     */
    public StopAlert(Context context, Connection2 conn, int sectionIndex, boolean departure, int leadTimeMinutes, boolean enabled, boolean active, boolean useRealtime, boolean isFirst, boolean isLast, AlertType type) {
        // For a sectionIndex at or beyond the leg count nothing is set: the texts, time and type
        // stay null and the flags stay false, so serialize() then throws.
        if (conn.getLegCount() > sectionIndex) {

            JourneySection part = conn.getSection(sectionIndex);

            this.departure = departure;
            this.leadMinutes = leadTimeMinutes;
            this.journey = part instanceof ConnectionSet;
            this.index = sectionIndex;
            this.enabled = enabled;
            // checksum takes the route text and label takes the connection checksum. They are
            // stored in slots 9 and 11 of serialize().
            this.checksum = conn.getRouteText();
            this.label = conn.getChecksum();
            this.active = active;
            this.type = type;

            // Departure texts get first-departure emphasis through isFirst, and arrival texts get
            // last-arrival emphasis through isLast.
            if (departure) {
                this.time = computeStopTime(conn, part, departure, useRealtime);
                this.shortText = buildDepartureText(context, false, isFirst, conn, sectionIndex, leadTimeMinutes);
                this.longText = buildDepartureText(context, true, isFirst, conn, sectionIndex, leadTimeMinutes);
            } else {
                this.time = computeStopTime(conn, part, departure, useRealtime);
                this.shortText = buildArrivalText(context, false, isLast, conn, sectionIndex, leadTimeMinutes);
                this.longText = buildArrivalText(context, true, isLast, conn, sectionIndex, leadTimeMinutes);
            }
        }
    }

    /**
     * Dates the stop time to the connection start day. With useRealtime and a non-negative realtime
     * value, the departure leg's realtime departure or the arrival leg's realtime arrival is used.
     * A negative realtime value counts as absent and falls back to the other minute value.
     */
    public static TalnolorDateTime computeStopTime(Connection2 conn, JourneySection part, boolean departure, boolean useRealtime) {
        if (departure) {
            Leg leg = part.getDeparture();
            if (leg.getRealtimeDeparture() >= 0 && useRealtime) {
                return new TalnolorDateTime(conn.getStart().getDaysSince1980(), leg.getRealtimeDeparture());
            } else {
                return new TalnolorDateTime(conn.getStart().getDaysSince1980(), leg.getDepartureTime());
            }
        } else {
            Leg leg = part.getArrival();
            if (leg.getRealtimeArrival() >= 0 && useRealtime) {
                return new TalnolorDateTime(conn.getStart().getDaysSince1980(), leg.getRealtimeArrival());
            } else {
                return new TalnolorDateTime(conn.getStart().getDaysSince1980(), leg.getArrivalTime());
            }
        }
    }

    /**
     * Build notification text using the given parameters
     * @param context application context
     * @param verbose true - build long text, false - short text
     * @param firstDeparture true - add emphasis to alert, false - normal alert
     * @param conn connection to observe
     * @param sectionIndex observed train
     * @param leadTimeMinutes leadTimeMinutes for the alert notification
     * @return notification text
     */
    private String buildDepartureText(Context context, boolean verbose, boolean firstDeparture, Connection2 conn, int sectionIndex, int leadTimeMinutes) {
        JourneySection section = conn.getSection(sectionIndex);
        Leg firstLeg = section.getDeparture();

        String secName = TextFormatter.getSectionName(context, section);
        // The leg's departure platform is passed as platform and appears only in the verbose text.
        String stopDepart = formatStopTime(context, conn.getStart().getDaysSince1980(), firstLeg.getRealtimeDeparture(), firstLeg.getDepartureTime(), firstLeg.isRequested(), firstLeg.getDeparturePlatform(), verbose);
        String stopDestination = conn.getArrival().getLocation().getName();
        String stopStart = firstLeg.getLocation().getName();
        int template;

        // A first section that is a GisElement uses the _iv template for both lengths. A short
        // text uses the same template whether or not it is the first departure.
        if (firstDeparture) {
            if (section instanceof GisElement) {
                template = R.string.haf_notification_first_departure_iv;
            } else {
                template = verbose ? R.string.haf_notification_first_departure_long : R.string.haf_notification_departure;
            }
        } else {
            template = verbose ? R.string.haf_notification_departure_long : R.string.haf_notification_departure;
        }

        // The argument order must match the placeholders of every departure template: section
        // name, start, time, lead minutes, destination.
        return context.getResources().getString(template, secName, stopStart, stopDepart, leadTimeMinutes, stopDestination);
    }

    /**
     * Build notification text using the given parameters
     * @param context application context
     * @param verbose true - build long text, false - short text
     * @param lastArrival true - add emphasis to alert, false - normal alert
     * @param conn connection to observe
     * @param sectionIndex observed train
     * @param leadTimeMinutes lead time for the alert notification
     * @return notification text
     */
    private String buildArrivalText(Context context, boolean verbose, boolean lastArrival, Connection2 conn, int sectionIndex, int leadTimeMinutes) {
        JourneySection section = conn.getSection(sectionIndex);

        Leg firstLeg = section.getArrival();
        // The arrival time uses the arrival leg's realtime arrival and arrival time, with
        // the reachable flag and arrival platform.
        String stopArrive = formatStopTime(context, conn.getStart().getDaysSince1980(), firstLeg.getRealtimeArrival(), firstLeg.getArrivalTime(), firstLeg.isReachable(), firstLeg.getArrivalPlatform(), verbose);
        String stopDestination = firstLeg.getLocation().getName();
        int template;

        // Without a later ConnectionSet, the next-train fields stay empty strings, so the
        // templates still get all seven arguments.
        ConnectionSet nextJourney = findNextJourney(conn, sectionIndex);
        String nextTrain = "";
        String nextTime = "";
        String nextExit = "";
        String nextPlatform = "";
        if (nextJourney != null) {
            nextTrain = nextJourney.getTitle();
            Leg nextLeg = nextJourney.getDeparture();
            nextTime = formatStopTime(context, conn.getStart().getDaysSince1980(), nextLeg.getRealtimeDeparture(), nextLeg.getDepartureTime(), nextLeg.isRequested(), nextLeg.getDeparturePlatform(), verbose);
            nextPlatform = nextJourney.getDeparture().getDeparturePlatform();

            String nextCity = nextJourney.getDeparture().getLocation().getName();
            // The different-stop hint is added, with a leading space, only when the next train
            // leaves from a stop named differently from this arrival.
            nextExit = stopDestination.compareTo(nextCity) != 0 ? (" " + context.getResources().getString(R.string.haf_notification_different_stop, nextCity)) : "";
        }

        if (lastArrival) {
            template = verbose ? R.string.haf_notification_last_arrival_long : R.string.haf_notification_last_arrival;
        } else {
            template = verbose ? R.string.haf_notification_arrival_long : R.string.haf_notification_arrival;
        }

        // The argument order must match every arrival template: destination, time, next train,
        // exit hint, next time, platform, lead minutes.
        return context.getResources().getString(template, stopDestination, stopArrive, nextTrain, nextExit, nextTime, nextPlatform, leadTimeMinutes);
    }

    /**
     * Format the given stop times to build a notification message
     * @param context application context
     * @param daysSince days in TalnolorDateTime date
     * @param minutesPlanned planned time for stop minutes
     * @param minutesEstimated estimated time for stop minutes
     * @param requested flag passed to the delay formatting
     * @param platform platform text
     * @param withPlatform true - add platform to result, false - only times
     * @return formatted text
     */
    private String formatStopTime(Context context, int daysSince, int minutesPlanned, int minutesEstimated, boolean requested, String platform, boolean withPlatform) {
        // The result is the estimated time, then a space and the delay, then a comma and the
        // platform text. Each added part appears only when non-empty.
        TalnolorDateTime talnolorDateTime = new TalnolorDateTime(daysSince, minutesEstimated);
        TimeDisplayFormatter delayCalc = new TimeDisplayFormatter(context);
        String result = talnolorDateTime.getTime();
        String delay = delayCalc.formatDelay(minutesPlanned, minutesEstimated, requested);
        if (delay.length() > 0) {
            result += " " + delay;
        }
        if (withPlatform) {
            String platformText = TextFormatter.formatPlatformDescription(context, platform);
            if (platformText.length() > 0) {
                result += ", " + platformText;
            }
        }
        return result;
    }

    /**
     * Search for the next journey within the given connection
     * @param fullSet the connection to search in
     * @param currentSection current position within the journey
     * @return corresponding journey
     */
    private ConnectionSet findNextJourney(Connection2 fullSet, int currentSection) {
        // The search starts after currentSection and skips sections that are not ConnectionSet. It
        // returns null when none follow.
        for (int i = currentSection + 1; i < fullSet.getLegCount(); i++) {
            JourneySection section = fullSet.getSection(i);
            if (section instanceof ConnectionSet) {
                return (ConnectionSet) section;
            }
        }

        return null;
    }

    /**
     * Initialize object from a serialized string
     * @param data serialized string
     */
    public StopAlert(String data) {
        // The segment order must match serialize(), and texts must not contain #=#, or later
        // fields shift. String.split drops trailing empty strings, so an empty label reads back as
        // null. A missing segment leaves its field at the Java default, not at the values of the
        // no-argument constructor.
        String[] segments = data.split("#=#");

        for (int i = 0; i < segments.length; i++) {
            switch (i) {
                case 0:
                    this.shortText = segments[0];
                    break;

                case 1:
                    this.longText = segments[1];
                    break;

                case 2:
                    this.time = TalnolorDateTime.parseIso(segments[2]);
                    break;

                case 3:
                    this.departure = "1".equals(segments[3]);
                    break;

                case 4:
                    // A non-numeric segment throws NumberFormatException; the same holds for the
                    // index.
                    this.leadMinutes = Integer.parseInt(segments[4]);
                    break;

                case 5:
                    this.journey = "1".equals(segments[5]);
                    break;

                case 6:
                    this.index = Integer.parseInt(segments[6]);
                    break;

                case 7:
                    this.enabled = "1".equals(segments[7]);
                    break;

                case 8:
                    this.active = "1".equals(segments[8]);
                    break;

                case 9:
                    this.checksum = segments[9];
                    break;

                case 10:
                    // valueOf throws IllegalArgumentException for a name that is not an AlertType
                    // constant.
                    this.type = AlertType.valueOf(segments[10]);
                    break;

                case 11:
                    this.label = segments[11];
                    break;
            }
        }
    }

    /**
     * Is current alert a departure alert
     * @return true - departure alert, false - arrival alert
     */
    public boolean isDeparture() {
        return departure;
    }

    /**
     * Is current alert enabled
     * @return if isEnabled() == true then the alert is active, otherwise alert should not sound
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Return checksum of this alert
     * @return alert checksum
     */
    public String getChecksum() {
        return this.checksum;
    }

    public String getLabel() {
        return this.label;
    }

    public AlertType getType() {
        return type;
    }

    /**
     * Check if alert is active
     * @return true - the alert is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Return the index of the observed section within the connection
     * @return section index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Return the lead time for this alert
     * @return alert lead time in milliseconds
     */
    public int getLeadTimeMillis() {
        // This is computed in int, so it is correct only up to 35791 minutes. For example, 30
        // minutes gives 1800000.
        return leadMinutes * 60 * 1000;
    }

    /**
     * Compute time for sounding the alarm
     * @return UTC time for sounding the alarm
     */
    public long getAlertTimeMillis() {
        // The alarm fires the lead time before the stop time; with a 5-minute lead, that is 300000
        // ms earlier.
        return time.getUtcMillis() - getLeadTimeMillis();
    }

    /**
     * Return notification text
     * @param verbose true - return long text, false - short text
     * @return notification text
     */
    public String getText(boolean verbose) {
        if (verbose) {
            return longText;
        } else {
            return shortText;
        }
    }

    /**
     * Serialize this alert to a string
     */
    public String serialize() {
        // fill data for serialization
        if (this.shortText == null) {
            throw new IllegalArgumentException("name was null! StopNotificationManager cannot store alert without name!");
        }
        // There are twelve slots in the order read by the String constructor. A null text is
        // joined as the word null and reads back as that string; a null time or type throws.
        String[] segments = new String[12];
        segments[0] = this.shortText;
        segments[1] = this.longText;
        segments[2] = this.time.toIsoString();
        segments[3] = this.departure ? "1" : "0";
        segments[4] = String.valueOf(this.leadMinutes);
        segments[5] = this.journey ? "1" : "0";
        segments[6] = String.valueOf(this.index);
        segments[7] = this.enabled ? "1" : "0";
        segments[8] = this.active ? "1" : "0";
        segments[9] = this.checksum;
        // This is read back with AlertType.valueOf, so the stored text must be the constant's
        // name.
        segments[10] = this.type.toString();
        segments[11] = this.label;

        // serialize stop notification entry
        String result = "";
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                result += "#=#";
            }
            result += segments[i];
        }

        return result;
    }

}
