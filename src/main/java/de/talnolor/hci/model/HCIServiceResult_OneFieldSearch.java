/*
 * Carries a one-field-search result, extending HCIServiceResult. It holds filters, a list of
 * requests and an outward and return set of mode, date and time, plus a position flag and a common
 * block. The out and ret fields mirror each other, but only the outward mode has a default. All
 * accessors store and return values unchanged.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_OneFieldSearch extends HCIServiceResult {

   @Expose
   private HCIOneFieldSearchFilters filters;

   @Expose
   private List<HCIOneFieldSearchRequest> reqL = new ArrayList<>();

   @DefaultValue("DEP")
   @Expose
   private HCILocationDataType outMode = HCILocationDataType.DEP;

   @Expose
   private String outDate;

   @Expose
   private String outTime;

   @DefaultValue("false")
   @Expose
   private Boolean posReq = false;

   @Expose
   private String retDate;

   @Expose
   private HCILocationDataType retMode;

   @Expose
   private String retTime;

   @Expose
   private HCICommon common;

   @Nullable
   public HCICommon getCommon() {
      return common;
   }

   public void setCommon(HCICommon common) {
      this.common = common;
   }

   @Nullable
   public HCIOneFieldSearchFilters getFilters() {
      return filters;
   }

   public void setFilters(HCIOneFieldSearchFilters filters) {
      this.filters = filters;
   }

   public List<HCIOneFieldSearchRequest> getReqL() {
      return reqL;
   }

   public void setReqL(@NonNull List<HCIOneFieldSearchRequest> reqL) {
      this.reqL = reqL;
   }

   @Nullable
   public String getOutDate() {
      return outDate;
   }

   public void setOutDate(String outDate) {
      this.outDate = outDate;
   }

   public HCILocationDataType getOutMode() {
      return outMode;
   }

   public void setOutMode(HCILocationDataType outMode) {
      this.outMode = outMode;
   }

   @Nullable
   public String getOutTime() {
      return outTime;
   }

   public void setOutTime(String outTime) {
      this.outTime = outTime;
   }

   public Boolean getPosReq() {
      return posReq;
   }

   public void setPosReq(Boolean posReq) {
      this.posReq = posReq;
   }

   @Nullable
   public String getRetDate() {
      return retDate;
   }

   public void setRetDate(String retDate) {
      this.retDate = retDate;
   }

   @Nullable
   public HCILocationDataType getRetMode() {
      return retMode;
   }

   public void setRetMode(HCILocationDataType retMode) {
      this.retMode = retMode;
   }

   @Nullable
   public String getRetTime() {
      return retTime;
   }

   public void setRetTime(String retTime) {
      this.retTime = retTime;
   }


}
