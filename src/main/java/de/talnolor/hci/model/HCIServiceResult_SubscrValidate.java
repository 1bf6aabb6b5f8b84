/*
 * Carries the reply to a subscription validation: a result status and a list of bad service days
 * that starts empty, so it can be iterated without a null check.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrValidate extends HCIServiceResult
{
  @Expose
  private List<HCISubscrBadServiceDay> badServiceDays = new ArrayList();
  
  @Expose
  private HCISubscrResultStatus result;
  
  public List<HCISubscrBadServiceDay> getBadServiceDays()
  {
    return this.badServiceDays;
  }
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  public void setBadServiceDays(@NonNull List<HCISubscrBadServiceDay> badServiceDays)
  {
    this.badServiceDays = badServiceDays;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
}
