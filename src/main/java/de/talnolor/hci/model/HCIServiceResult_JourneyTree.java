/*
 * Carries a journey-tree result, extending HCIServiceResult. It holds a list of tree nodes and a
 * shared common block, each with a plain getter and setter.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyTree extends HCIServiceResult {

   /**
    * The list starts empty rather than null. The getter returns this same list instance, so
    * callers' edits show up here until setJnyTreeNodeL swaps it out.
    */
   @Expose
   private List<HCIJourneyTreeNode> jnyTreeNodeL = new ArrayList<>();

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCIJourneyTreeNode> getJnyTreeNodeL() {
      return jnyTreeNodeL;
   }

   public void setJnyTreeNodeL(List<HCIJourneyTreeNode> jnyTreeNodeL) {
      this.jnyTreeNodeL = jnyTreeNodeL;
   }

}
