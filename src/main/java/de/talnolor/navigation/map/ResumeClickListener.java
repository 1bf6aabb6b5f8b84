/*
 * Runs the resume button according to the manager's state: a paused navigation is resumed, a
 * started one can be stopped after a confirmation dialog, and one not yet started is started with
 * the content's connection unless it has expired. The paused check comes first, so a started but
 * paused navigation resumes. The button is disabled before each request, so further taps do
 * nothing until updateResumeButton enables it again.
 */
package de.talnolor.navigation.map;

import android.view.View;

import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Handle clicks on the navigation stop/resume button
 */
class ResumeClickListener implements View.OnClickListener {
   final NavigateMapContent content;
   final BaseNavigationManager navigationManager;

   ResumeClickListener(NavigateMapContent content, BaseNavigationManager navigationManager) {
      this.content = content;
      this.navigationManager = navigationManager;
   }

   @Override
   public void onClick(View v) {
      if (navigationManager.isPaused()) {
         TrackingManager.trackEvent("navigation-resumed", new TrackingParam[0]);

         // Moves the map to the page in view, then, after resuming, moves the pager back to the
         // current section.
         content.showRouteForPage(content.pager.getCurrentItem());
         content.disableResumeButton();
         navigationManager.resumeNavigation();
         content.updateCurrentPage();
      }
      else if (navigationManager.isStarted()) {
         NavigationUtils.showStopDialog(content.getContext(), false, new StopCallback(this));
      }
      else if (!NavigationUtils.isNavigationExpired(content.connection)) {
         // start navigation
         TrackingManager.trackEvent("navigation-started", new TrackingParam[0]);

         content.disableResumeButton();
         navigationManager.setRoute(content.connection, content.connectionInfo, content.appState);
      }
   }
}
