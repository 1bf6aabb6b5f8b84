package de.talnolor.navigation.map;

/**
 * A Runnable to resume the navigation from a paused state.
 *
 * @see NavigateMapContent#onDeactivated()
 */
class ResumeTripRunnable implements Runnable {
   final NavigateMapContent content;

   ResumeTripRunnable(NavigateMapContent content) {
      this.content = content;
   }

   @Override
   public void run() {
      // Only a paused navigation is resumed. A running or absent manager is left alone.
      if (content.navigationManager != null && content.navigationManager.isPaused()) {
         content.navigationManager.resumeNavigation();
      }
   }
}
