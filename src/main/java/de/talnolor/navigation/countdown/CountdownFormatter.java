package de.talnolor.navigation.countdown;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.utils.DateTimeUtils;
import de.talnolor.utils.TextFormatter;

/**
 * Helper to format time differences according to a system of defined formats
 */
public class CountdownFormatter {
   private Context context;

   private Connection2 connection;

   public CountdownFormatter(Context context, Connection2 connection) {
      this.context = context;
      this.connection = connection;
   }

   /**
    * Format a given time difference as countdown
    *
    * @param sectionIndex the index of the targeted section
    * @param currentTime  the current reference time for the distance
    * @return A formatted character sequence
    */
   public CharSequence formatCountdown(int sectionIndex, TalnolorDateTime currentTime) {
      JourneySection section = connection.getSection(sectionIndex);

      // alarmTime is only used by the absolute-date branch.
      TalnolorDateTime alarmTime = DateTimeUtils.createTimeForSegment(connection, section, true);

      // Going by the branches below, 0 means today, 1 tomorrow and up to 7 within the week. A
      // negative difference also takes the "in days" branch.
      int alarmTimeDiff = NavigationUtils.getTimeDifference(connection, sectionIndex, currentTime);

      if (alarmTimeDiff == 0) {
         // The last flag passed to the formatter is set only when the minutesToHhmm result exceeds
         // 60.
         int stopDelay = ConnectionChecksums.minutesToHhmm(NavigationUtils.getStopDelayAtBoundary(section, currentTime));

         // it's today, so we show the time relative to now
         return TextFormatter.formatDurationDetailed(context, stopDelay, true, stopDelay>60);
      }
      else if (alarmTimeDiff == 1) {
         // it's tomorrow
         return context.getString(R.string.haf_navigation_countdown_tomorrow);
      }
      else if (alarmTimeDiff <= 7) {
         // it's within the next week
         return context.getString(R.string.haf_navigation_countdown_in_days, alarmTimeDiff);
      }
      else {
         // absolute date
         return TextFormatter.formatDate(context, alarmTime);
      }
   }

   /**
    * Uses the same thresholds (0, 1, up to 7, beyond) as formatCountdown, so the wrapper always
    * matches the countdown form. Change both together.
    */
   public CharSequence formatWrappedCountdown(int sectionIndex, TalnolorDateTime currentTime) {
      CharSequence countdown = formatCountdown(sectionIndex, currentTime);
      int alarmTimeDiff = NavigationUtils.getTimeDifference(connection, sectionIndex, currentTime);

      if (alarmTimeDiff == 0) {
         return context.getString(R.string.haf_navigation_countdown_wrap_countdown, countdown);
      }
      else if (alarmTimeDiff == 1) {
         return context.getString(R.string.haf_navigation_countdown_wrap_tomorrow, countdown);
      }
      else if (alarmTimeDiff <= 7) {
         return context.getString(R.string.haf_navigation_countdown_wrap_countdown_days, countdown);
      }
      else {
         return context.getString(R.string.haf_navigation_countdown_wrap_date, countdown);
      }
   }
}
