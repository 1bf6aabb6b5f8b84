/*
 * Carries a location-details result, extending HCIServiceResult. It has two separate lists, event
 * locations and plain locations, plus a common block. Each field is read and replaced through its
 * own getter and setter.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocDetails extends HCIServiceResult {

   /**
    * Both lists start as empty ArrayLists, so either getter returns a non-null list until a setter
    * stores null. Getters return the list itself, so appending through them alters this result.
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
