/*
 * Carries a location-match result, extending HCIServiceResult. It wraps a single match object and
 * a common block behind plain getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_LocMatch extends HCIServiceResult {

   @Expose
   private HCILocationMatch match;

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public HCILocationMatch getMatch() {
      return match;
   }

   public void setMatch(@NonNull HCILocationMatch locationMatch) {
      this.match = locationMatch;
   }

}
