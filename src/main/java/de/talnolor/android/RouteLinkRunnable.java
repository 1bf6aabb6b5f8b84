/*
 * Runs the base departure search for a link on a background thread, with the handler's wait dialog
 * shown before it and dismissed after it. UniversalLinkHandler.startDepartureSearch starts this
 * runnable on a new thread.
 */
package de.talnolor.android;

import de.talnolor.app.AppHost;

import java.util.HashMap;

class RouteLinkRunnable implements Runnable {
   final UniversalLinkHandler parent;
   final AppHost request;
   final HashMap params;

   RouteLinkRunnable(UniversalLinkHandler parent, AppHost request, HashMap params) {
      this.parent = parent;
      this.request = request;
      this.params = params;
   }

   @Override
   public void run() {
      this.parent.showWaitDialog();
      // Goes through superStartDepartureSearch, because calling startDepartureSearch here would
      // only start yet another thread running this runnable.
      this.parent.superStartDepartureSearch(this.request, this.params);
      this.parent.waitDialog.dismiss();
   }
}
