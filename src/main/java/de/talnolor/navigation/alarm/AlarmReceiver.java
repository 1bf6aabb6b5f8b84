/*
 * Turns the two alarm broadcasts armed by AlarmScheduler into listener calls, reading and updating
 * the scheduler's package-visible currentSection and callback fields. A next-stop alarm either
 * reports that the destination is reached when no further stop is found, or reports the new stop
 * index and, on a ConnectionSet, arms the alarm for that stop, so alarms chain one stop at a time.
 */
package de.talnolor.navigation.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.data.ConnectionSet;
import de.talnolor.navigation.events.NavigationEvent;

/**
 * Receiver to handle alarm broadcasts from the AlarmScheduler
 */
class AlarmReceiver extends BroadcastReceiver {
   final AlarmScheduler scheduler;

   AlarmReceiver(AlarmScheduler scheduler) {
      this.scheduler = scheduler;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Broadcasts without an action match neither case and are dropped.
      if (intent.getAction() == null) {
         return;
      }

      String tag = "Received Action " + intent.getAction();
      switch (intent.getAction()) {
         case "de.talnolor.android.action.NEXT_STOP":
            int nextStopIndex = scheduler.findNextStopIndex();
            if (nextStopIndex == -1) {
               scheduler.callback.onNavigationEvent(NavigationEvent.DESTINATION_REACHED);
            }
            else {
               scheduler.callback.onSectionChanged(nextStopIndex);

               if (scheduler.currentSection instanceof ConnectionSet) {
                  scheduler.scheduleStopAlarm(nextStopIndex);
               }
            }
            break;

         case "de.talnolor.android.action.WALK_END":
            if (scheduler.callback != null) {
               scheduler.callback.onNavigationEvent(NavigationEvent.DESTINATION_REACHED);
            }
            break;
      }
   }
}
