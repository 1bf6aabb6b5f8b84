/*
 * Carries a line-search result, extending HCIServiceResult. It holds found lines and a common
 * block, with no logic beyond storing and returning them.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LineSearch extends HCIServiceResult {

   /**
    * The list defaults to an empty ArrayList, so reading it before any setter call gives an empty
    * list rather than null.
    */
   @Expose
   private List<HCILine> lineL = new ArrayList<>();

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCILine> getLineL() {
      return lineL;
   }

   public void setLineL(List<HCILine> lineL) {
      this.lineL = lineL;
   }
}
