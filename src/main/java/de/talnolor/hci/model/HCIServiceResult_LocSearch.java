/*
 * Carries a location-search result, extending HCIServiceResult. It holds event locations and
 * locations in two lists alongside a common block. Each field has a getter returning it as stored
 * and a setter replacing it.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocSearch extends HCIServiceResult {

   /**
    * Both lists start empty rather than null. Returned lists are the same instances held here, so
    * modifying them changes this result.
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
