/*
 * Carries a rating-search result, extending HCIServiceResult. It holds a list of ratings, a list
 * of users and a common block. Each field is exposed through a getter and setter that pass it
 * through unchanged.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_RatingSearch extends HCIServiceResult {

   /**
    * Both lists start as empty ArrayLists, so their getters return a non-null list until a setter
    * stores null. The same list instances are shared with callers.
    */
   @Expose
   private List<HCIRating> ratingL = new ArrayList<>();

   @Expose
   private List<HCIUser> userL = new ArrayList<>();

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   public List<HCIRating> getRatingL() {
      return ratingL;
   }

   public void setRatingL(List<HCIRating> ratingL) {
      this.ratingL = ratingL;
   }

   public List<HCIUser> getUserL() {
      return userL;
   }

   public void setUserL(List<HCIUser> userL) {
      this.userL = userL;
   }


}
