/*
 * Resolves the station ids of a trip link off the calling thread and then starts the connection
 * search. It shows the handler's wait dialog, looks up the departure (SID), the destination (ZID)
 * and one via (VID) through findStation, dismisses the dialog and passes the results on. An id
 * that is absent or not found stays null.
 */
package de.talnolor.android;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;

import java.util.HashMap;

class ParseIdsRunnable implements Runnable {
   final UniversalLinkHandler parent;
   final HashMap params;
   final AppHost request;

   ParseIdsRunnable(UniversalLinkHandler parent, HashMap params, AppHost request) {
      this.parent = parent;
      this.params = params;
      this.request = request;
   }

   @Override
   public void run() {
      // showWaitDialog has WaitDialogRunnable store the dialog in waitDialog. The dismiss call
      // below relies on that field being set.
      this.parent.showWaitDialog();
      Location2 departure = null;
      Location2 destination = null;
      // One slot is enough, since at most one via id is read from the parameters.
      Location2[] vias = new Location2[1];
      if(this.params.containsKey("SID")) {
         departure = this.parent.findStation(this.parent.activity.getApplicationContext(), (String)this.params.get("SID"));
      }

      if(this.params.containsKey("ZID")) {
         destination = this.parent.findStation(this.parent.activity.getApplicationContext(), (String)this.params.get("ZID"));
      }

      // A via is looked up only if VID is given and more than zero vias are allowed.
      // Otherwise vias is null, not an empty array.
      if(this.params.containsKey("VID") && AppConfig2.getInstance3().getMaxVias() > 0) {
         vias[0] = this.parent.findStation(this.parent.activity.getApplicationContext(), (String)this.params.get("VID"));
      } else {
         vias = null;
      }

      this.parent.waitDialog.dismiss();
      // The application context is used for the search rather than the activity itself.
      this.parent.startConnectionSearch(this.request, this.parent.activity.getApplicationContext(), this.params, departure, destination, vias);
   }
}
