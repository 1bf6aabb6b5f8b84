/*
 * Carries a line geo-position result, extending HCIServiceResult. It holds a list of lines plus a
 * common block, with plain getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LineGeoPos extends HCIServiceResult {

   /**
    * The list starts as an empty ArrayList, so the getter is non-null unless a setter stores null.
    * The live list is returned, not a copy.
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
