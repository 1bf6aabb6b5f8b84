/*
 * Carries a location geo-reach result, extending HCIServiceResult. It holds a list of reach
 * positions, an optional Integer and a common block, with plain accessors and no logic.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGeoReach extends HCIServiceResult {

   /**
    * The list starts as an empty ArrayList, so getPosL is non-null until setPosL stores null.
    * Callers share the returned list.
    */
   @Expose
   private List<HCIReachPos> posL = new ArrayList<>();

   @Expose
   @Extension({"VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7"})
   private Integer mapLayX;

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCIReachPos> getPosL() {
      return posL;
   }

   public void setPosL(List<HCIReachPos> posL) {
      this.posL = posL;
   }

   @Nullable
   public Integer getMapLayX() {
      return mapLayX;
   }

   public void setMapLayX(Integer mapLayX) {
      this.mapLayX = mapLayX;
   }
}
