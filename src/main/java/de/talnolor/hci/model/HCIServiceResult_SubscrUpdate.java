/*
 * Carries the reply to a subscription update: a result status, a user id and a subscription id
 * that defaults to 0 instead of null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrUpdate extends HCIServiceResult
{
  @Expose
  private HCISubscrResultStatus result;
  
  /**
   * The initializer Integer.valueOf(0) matches the DefaultValue string "0", so getSubscrId returns
   * 0, not null, on an instance nobody has filled.
   */
  @DefaultValue("0")
  @Expose
  private Integer subscrId = Integer.valueOf(0);
  
  @Expose
  private String userId;
  
  public HCISubscrResultStatus getResult()
  {
    return this.result;
  }
  
  public Integer getSubscrId()
  {
    return this.subscrId;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  public void setResult(@NonNull HCISubscrResultStatus result)
  {
    this.result = result;
  }
  
  public void setSubscrId(Integer subscrId)
  {
    this.subscrId = subscrId;
  }
  
  public void setUserId(@NonNull String userId)
  {
    this.userId = userId;
  }
}
