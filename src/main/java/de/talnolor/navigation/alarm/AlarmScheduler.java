/*
 * Moves navigation through one journey section by arming exact wake-up alarms and handling them in
 * an AlarmReceiver registered on the given Context. advance must be called first: it stores the
 * section and listener that the receiver and the alarm methods read, then arms either a next-stop
 * alarm for a ConnectionSet or a walk-end alarm for any other section. Next-stop alarms use
 * request code 0 and walk-end alarms use code 1, so arming again with FLAG_UPDATE_CURRENT replaces
 * the pending alarm of that kind instead of adding one. pause only drops the receiver; resume
 * registers it again and re-arms.
 */
package de.talnolor.navigation.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.app.AlarmManagerCompat;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.events.NavigationListener;
import de.talnolor.navigation.events.SectionHandler;

/**
 * An AlarmScheduler advances a Connection by scheduling alarm triggers based on
 * scheduled arrival and departures
 */
public class AlarmScheduler implements SectionHandler {
   private final Context context;

   private final AlarmManager alarmManager;

   /**
    * The currently active section
    */
   JourneySection currentSection;

   /**
    * The currently active connection
    */
   private Connection2 connection;

   /**
    * The listener to forward events to
    */
   NavigationListener callback;

   private AlarmReceiver receiver;

   public AlarmScheduler(Context context, Connection2 connection) {
      this.context = context;
      this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      this.connection = connection;
   }

   @Override
   public boolean advance(JourneySection section, NavigationListener listener, @Nullable TalnolorDateTime startDateTime) {
      // Re-registering drops any receiver from an earlier section, and cancelling both request
      // codes clears its alarms before the new section arms its own.
      unregisterReceiver();
      registerReceiver();
      cancelAlarms();

      currentSection = section;
      callback = listener;

      // A ConnectionSet gets stop-by-stop alarms; any other section is treated as a walk with a
      // single alarm at its arrival.
      if (section instanceof ConnectionSet) {
         return startJourneyAlarm();
      }
      else {
         return startWalkAlarm();
      }
   }

   // region receiver

   private void registerReceiver() {
      if (receiver == null) {
         receiver = new AlarmReceiver(this);

         IntentFilter filter = new IntentFilter();
         filter.addAction("de.talnolor.android.action.NEXT_STOP");
         filter.addAction("de.talnolor.android.action.WALK_END");

         context.registerReceiver(receiver, filter);
      }
   }

   private void unregisterReceiver() {
      if (receiver != null) {
         context.unregisterReceiver(receiver);
         receiver = null;
      }
   }

   // endregion

   // region alarm scheduling

   private void cancelAlarms() {
      // Each Intent here uses the same action and request code as the one it was armed with, so
      // the cancel hits that pending alarm.
      alarmManager.cancel(PendingIntent.getBroadcast(context, 0,
         new Intent("de.talnolor.android.action.NEXT_STOP"), PendingIntent.FLAG_UPDATE_CURRENT));
      alarmManager.cancel(PendingIntent.getBroadcast(context, 1,
         new Intent("de.talnolor.android.action.WALK_END"), PendingIntent.FLAG_UPDATE_CURRENT));
   }

   private boolean startJourneyAlarm() {
      registerReceiver();

      int nextStopIndex = findNextStopIndex();
      // -1 means no stop is left: nothing is armed, the listener is not told, and false is
      // returned.
      if (nextStopIndex == -1) {
         return false;
      }

      if (callback != null) {
         callback.onSectionChanged(nextStopIndex);
      }
      scheduleStopAlarm(nextStopIndex);

      return true;
   }

   /**
    * Schedule the next alarm for the given stop index
    */
   final void scheduleStopAlarm(int nextStopIndex) {
      // The alarm time is the connection's start day combined with the transfer time of the leg at
      // nextStopIndex; currentSection must be a ConnectionSet for the cast.
      TalnolorDateTime alarmTime = new TalnolorDateTime(connection.getStart().getDaysSince1980(),
         ConnectionChecksums.getTransferTime(((ConnectionSet) currentSection).getLeg(nextStopIndex), true));

      Intent intent = new Intent("de.talnolor.android.action.NEXT_STOP");
      AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP,
         alarmTime.getUtcMillis(), PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
   }

   private boolean startWalkAlarm() {
      registerReceiver();

      // As in scheduleStopAlarm, the time is built on the connection's start day, here from the
      // section's arrival.
      TalnolorDateTime alarmTime = new TalnolorDateTime(connection.getStart().getDaysSince1980(),
         ConnectionChecksums.getTransferTime(currentSection.getArrival(), false));

      Intent intent = new Intent("de.talnolor.android.action.WALK_END");
      AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime.getUtcMillis(),
         PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));

      return true;
   }

   /**
    * Pause navigation by unregistering the broadcast receiver.
    */
   @Override
   public boolean pause() {
      // Armed alarms are not cancelled; their broadcasts reach no receiver of this scheduler until
      // resume or advance registers one.
      unregisterReceiver();
      return true;
   }

   /**
    * Resume navigation by registering the broadcast receiver and scheduling the next alarm
    */
   @Override
   public boolean resume() {
      // Re-arms from the stored section; both start methods register the receiver again, since
      // pause removed it.
      if (currentSection instanceof ConnectionSet) {
         startJourneyAlarm();
      }
      else {
         startWalkAlarm();
      }
      return true;
   }

   @Override
   public void reset() {
      // Only the receiver is removed; armed alarms stay with the AlarmManager.
      unregisterReceiver();
   }
   // endregion

   final int findNextStopIndex() {
      if (!(currentSection instanceof ConnectionSet)) {
         // Non-ConnectionSet sections report index 0, so a walk never yields -1 here.
         return 0;
      }
      // Searches the current ConnectionSet from stop 0 against the present time; -1 makes the
      // receiver report the destination as reached.
      return NavigationUtils.findNextStopIndex(connection, (ConnectionSet) currentSection, 0, new TalnolorDateTime());
   }
}
