/*
 * Runs once the user confirms the stop dialog: it tracks the stop, disables the resume button and
 * stops navigation, reaching the content and the manager through the ResumeClickListener it was
 * built with.
 */
package de.talnolor.navigation.map;

import de.talnolor.navigation.NavigationStopCallback;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * A callback to execute commands when the user terminates the navigation
 */
class StopCallback implements NavigationStopCallback {
   final ResumeClickListener clickListener;

   StopCallback(ResumeClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public void onStopConfirmed() {
      TrackingManager.trackEvent("navigation-stopped", new TrackingParam[0]);
      clickListener.content.disableResumeButton();
      clickListener.navigationManager.stopNavigation(true);
   }
}
