/*
 * Collects display options for a LocationAdapter. build passes the builder itself to the adapter's
 * constructor, which copies each flag. Current position, POI, calendar and nearby default to on,
 * while map and nearby journey default to off.
 */
package de.talnolor.android;

import android.content.Context;
import android.support.annotation.NonNull;

public class LocationAdapterBuilder {
   boolean showCurrentPosition = true;
   boolean showNearbyJourney;
   boolean showMap;
   boolean showPoi = true;
   /**
    * Used by the adapter for strings, drawables, the NFC and QR support checks and views.
    */
   final Context context;
   boolean showCalendar = true;
   boolean showNearby = true;

   public LocationAdapterBuilder(@NonNull Context context) {
      this.context = context;
   }

   public void setShowCurrentPosition(boolean showCurrentPosition) {
      this.showCurrentPosition = showCurrentPosition;
   }

   public void setShowCalendar(boolean showCalendar) {
      this.showCalendar = showCalendar;
   }

   public void setShowPoi(boolean showPoi) {
      this.showPoi = showPoi;
   }

   public void setShowMap(boolean showMap) {
      this.showMap = showMap;
   }

   public void setShowNearbyJourney(boolean showNearbyJourney) {
      this.showNearbyJourney = showNearbyJourney;
   }

   public LocationAdapter build() {
      // Each call returns a new adapter. Since the flags are copied, setter calls made later do
      // not change adapters that were already built.
      return new LocationAdapter(this);
   }
}
