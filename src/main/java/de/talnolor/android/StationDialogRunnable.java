/*
 * Opens a compact location search screen that selects a match automatically, with a close button
 * that follows flagEnabled, the query as hint and the text as title. A null query or text becomes
 * empty. The StationFinder is passed to the builder twice and receives the fragment through
 * replaceFragment.
 */
package de.talnolor.android;

import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

class StationDialogRunnable implements Runnable {
   final StationFinder parent;
   final String query;
   final String text;
   final boolean flagEnabled;

   StationDialogRunnable(StationFinder parent, boolean flagEnabled, String query, String text) {
      this.parent = parent;
      this.flagEnabled = flagEnabled;
      this.query = query;
      this.text = text;
   }

   @Override
   public void run() {
      LocationSearchFragment fragment = (new LocationSearchBuilder(this.parent, null, this.parent)).setAutoSelect(true).setCompactMode(true).setCloseEnabled(this.flagEnabled).setHint(this.query == null?"":this.query).build();
      fragment.setTitle(this.text == null?"":this.text);
      this.parent.replaceFragment(fragment, null, "other", 12);
   }
}
