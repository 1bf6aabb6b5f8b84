/*
 * Carries one journey-match result as plain fields, extending HCIServiceResult. Nothing is
 * computed here. Each getter returns its field as stored and each setter replaces it, so the
 * object only passes data from whatever fills it to whatever reads it.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyMatch extends HCIServiceResult {

   /**
    * Both list fields start as empty ArrayLists, so their getters return a non-null list unless a
    * setter is given null. Getters hand out the live list, so a caller that adds to it changes
    * this result.
    */
   @Expose
   private List<HCIJourneyMatchGroup> groups = new ArrayList<>();

   @Expose
   private HCICommon common;

   @Expose
   private List<HCIJourney> jnyL = new ArrayList<>();

   @Expose
   private String fpB;

   @Expose
   private String fpE;

   @Expose
   @Extension("DYNAMO.1")
   private String lineXml;

   @Expose
   private String planrtTS;

   /**
    * The common field has no initializer, so this returns null until setCommon is called.
    */
   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCIJourneyMatchGroup> getGroups() {
      return groups;
   }

   public void setGroups(List<HCIJourneyMatchGroup> groups) {
      this.groups = groups;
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
   public String getLineXml() {
      return lineXml;
   }

   public void setLineXml(String lineXml) {
      this.lineXml = lineXml;
   }

   @Nullable
   public String getPlanrtTS() {
      return planrtTS;
   }

   public void setPlanrtTS(String planrtTS) {
      this.planrtTS = planrtTS;
   }
}
