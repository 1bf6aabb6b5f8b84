/*
 * Carries a match-me result, extending HCIServiceResult. It holds a journey list, a common block
 * and three optional String fields. It has the same journey list and String fields as the
 * journey-match result, but no groups list and no line field.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_MatchMe extends HCIServiceResult {

   /**
    * The list starts as an empty ArrayList, so getJnyL never yields null unless setJnyL is given
    * null. The list is shared by reference.
    */
   @Expose
   private List<HCIJourney> jnyL = new ArrayList<>();

   @Expose
   private HCICommon common;

   @Expose
   private String fpB;

   @Expose
   private String fpE;

   @Expose
   private String planrtTS;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCIJourney> getJnyL() {
      return jnyL;
   }

   public void setJnyL(List<HCIJourney> jnyL) {
      this.jnyL = jnyL;
   }

   @Nullable
   public String getFpB() {
      return fpB;
   }

   public void setFpB(String fpB) {
      this.fpB = fpB;
   }

   @Nullable
   public String getFpE() {
      return fpE;
   }

   public void setFpE(String fpE) {
      this.fpE = fpE;
   }

   @Nullable
   public String getPlanrtTS() {
      return planrtTS;
   }

   public void setPlanrtTS(String planrtTS) {
      this.planrtTS = planrtTS;
   }


}
