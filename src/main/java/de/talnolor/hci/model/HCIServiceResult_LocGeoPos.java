/*
 * Carries a location geo-position result, extending HCIServiceResult. It pairs an event-location
 * list and a location list with a common block. The accessors store and return fields unchanged.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGeoPos extends HCIServiceResult {

   /**
    * Each list starts empty rather than null. Setters keep the caller's list reference, and
    * getters hand out that same list without copying.
    */
   @Expose
   private List<HCIEventLocation> evtLocL = new ArrayList<>();

   @Expose
   private List<HCILocation> locL = new ArrayList<>();

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCIEventLocation> getEvtLocL() {
      return evtLocL;
   }

   public void setEvtLocL(List<HCIEventLocation> evtLocL) {
      this.evtLocL = evtLocL;
   }

   public List<HCILocation> getLocL() {
      return locL;
   }

   public void setLocL(List<HCILocation> locL) {
      this.locL = locL;
   }

}
