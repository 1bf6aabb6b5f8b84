/*
 * Applies a new journey point to a LocationAdapter and redraws its list.
 * LocationAdapter.setJourney posts it to the main thread.
 */
package de.talnolor.android;

import de.talnolor.data.GeoPoint;

class JourneyUpdateRunnable implements Runnable {
   final LocationAdapter parent;
   final GeoPoint journey;

   JourneyUpdateRunnable(LocationAdapter parent, GeoPoint journey) {
      this.parent = parent;
      this.journey = journey;
   }

   @Override
   public void run() {
      this.parent.journey = this.journey;
      this.parent.notifyDataSetChanged();
   }
}
