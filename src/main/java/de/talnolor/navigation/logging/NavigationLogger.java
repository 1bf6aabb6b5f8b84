package de.talnolor.navigation.logging;

import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;
import de.talnolor.navigation.events.NavigationState;
import de.talnolor.navigation.events.NavigationStateListener;

/***
 * A simple NavigationListener to easily debug the navigation status from the logs
 */
public class NavigationLogger implements NavigationStateListener, NavigationEventListener {

   /**
    * Debug flag, disabled by default
    */
   private static boolean debugEnabled;

   /**
    * Flag to de-/activate status logging
    */
   private static boolean logStatusChanges = true;

   /**
    * Flag to de-/activate logging connection position changes
    */
   private static boolean logConnectionChanges = true;

   /**
    * Flag to de-/activate error logging
    */
   private static boolean logErrors = true;

   /**
    * Logs the event only while logStatusChanges is set, but always returns true whatever the flag.
    */
   @Override
   public boolean onNavigationEvent(NavigationEvent status) {
      if (logStatusChanges) {
         Log.i("NavigationListener", "onNavigationStatusChanged " + status);
      }
      return true;
   }

   @Override
   public void onProgressChanged(int sectionIndex, int stopIndex) {
      if (logConnectionChanges) {
         Log.i("NavigationListener", "onConnectionIndexChanged: sectionIndex " + sectionIndex + ", stopIndex " + stopIndex);
      }
   }

   /**
    * Every state change is written at error level with an "onNavigationError" label, whatever the
    * state value is.
    */
   @Override
   public void onStateChanged(NavigationState errorType, @Nullable String message) {
      if (logErrors) {
         Log.e("NavigationListener", "onNavigationError: errorType " + errorType + ", message " + message);
      }
   }
}
